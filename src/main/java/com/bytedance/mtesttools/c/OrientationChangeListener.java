/*
 * Turns the radio button checked in the orientation dialog into a number stored on the dialog,
 * where the confirm listener reads it later.
 */
package com.bytedance.mtesttools.c;

import android.widget.RadioGroup;

import com.txsw.game.mz.R;

/**
 * 横竖版选项切换监听器
 */
public class OrientationChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final OrientationSelectDialog dialog;

    /**
     * 选项切换监听
     *
     * @param dialog 所属的Dialog
     */
    public OrientationChangeListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Vertical becomes 1 and horizontal 2; any other id keeps the previous value, so the
        // dialog's default of 1 stands until a choice is made.
        if (checkedId == R.id.radio_vertical) {
            dialog.orientation = 1;
        } else if (checkedId == R.id.radio_horizontal) {
            dialog.orientation = 2;
        }
    }
}
