/*
 * Resets the rit detail screen on a click. It passes -1 to applySelection, sets selectedId back to
 * 0, and only then calls refresh, so refresh sees the cleared selection.
 */
package com.bytedance.tools.ui.ui;

import android.view.View;

public class RitResetClickListener implements View.OnClickListener{

    public final ToolRitDetailActivity activity;

    public RitResetClickListener(ToolRitDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToolRitDetailActivity.applySelection(activity, -1);
        activity.selectedId = 0;
        ToolRitDetailActivity.refresh(activity);
    }
}
