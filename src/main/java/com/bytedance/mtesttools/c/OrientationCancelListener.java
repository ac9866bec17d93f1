/*
 * Closes the orientation dialog when its cancel button is clicked. The picked orientation is not
 * copied to the detail screen that opened it, so that screen keeps its previous value and label.
 */
package com.bytedance.mtesttools.c;

import android.view.View;

/**
 * 横竖版选择 取消按钮点击监听器
 */
public class OrientationCancelListener implements View.OnClickListener {

    public final OrientationSelectDialog dialog;

    /**
     * 点击监听
     *
     * @param dialog 所属的Dialog
     */
    public OrientationCancelListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        OrientationSelectDialog.OrientationCallback callback = dialog.callback;
        if (callback != null) {
            // 取消时回调无需处理
        }
    }
}
