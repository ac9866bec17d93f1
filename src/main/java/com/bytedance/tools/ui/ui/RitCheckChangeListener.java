/*
 * Keeps the rit detail screen's action button in step with its radio group: the button is enabled
 * only while an option is checked, and each new choice is stored in the activity and passed to its
 * applySelection.
 */
package com.bytedance.tools.ui.ui;

import android.widget.RadioGroup;

public class RitCheckChangeListener implements RadioGroup.OnCheckedChangeListener{

    public final ToolRitDetailActivity activity;

    public RitCheckChangeListener(ToolRitDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup reports -1 when its check is cleared, so with nothing chosen the action
        // button cannot be pressed.
        if (checkedId == -1) {
            activity.actionButton.setEnabled(false);
        } else {
            activity.actionButton.setEnabled(true);
            activity.selectedId = checkedId;
            ToolRitDetailActivity.applySelection(activity, checkedId);
        }
    }
}
