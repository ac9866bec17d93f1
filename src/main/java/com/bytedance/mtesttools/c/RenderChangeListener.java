/*
 * Turns the radio button checked in the render dialog into the numeric render type held on that
 * dialog, for the confirm listener to read.
 */
package com.bytedance.mtesttools.c;

import android.widget.RadioGroup;

import com.txsw.game.mz.R;

/**
 * 渲染方式选项切换监听器
 */
public class RenderChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final RenderSelectDialog dialog;

    /**
     * 选项切换监听
     *
     * @param dialog 所属的Dialog
     */
    public RenderChangeListener(RenderSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Native becomes 2, the first express option 1 and the second 3. Unknown ids keep the
        // previous value, which starts at the dialog's default of 2.
        if (checkedId == R.id.radio_native) {
            dialog.render = 2;
        } else if (checkedId == R.id.radio_express1) {
            dialog.render = 1;
        } else if (checkedId == R.id.radio_express2) {
            dialog.render = 3;
        }
    }
}
