/*
 * Closes the render-type dialog when its cancel button is clicked. The chosen render value is not
 * written back to the detail screen that opened it.
 */
package com.bytedance.mtesttools.c;

import android.view.View;

/**
 * 渲染方式选择 取消按钮点击监听器
 */
public class RenderCancelListener implements View.OnClickListener {

    public final RenderSelectDialog dialog;

    /**
     * 点击监听
     *
     * @param dialog 所属的Dialog
     */
    public RenderCancelListener(RenderSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RenderSelectDialog.RenderCallback callback = dialog.callback;
        if (callback != null) {
            // 取消时回调无需处理
        }
    }
}
