/*
 * When confirm is clicked, copies the dialog's render type to the detail screen behind the
 * callback and sets that screen's render label to match.
 */
package com.bytedance.mtesttools.c;

import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

/**
 * 渲染方式选择 确认按钮点击监听器
 */
public class RenderConfirmListener implements View.OnClickListener {

    public final RenderSelectDialog dialog;

    /**
     * 点击监听
     *
     * @param dialog 所属的Dialog
     */
    public RenderConfirmListener(RenderSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        RenderSelectDialog.RenderCallback callback = dialog.callback;
        if (callback != null) {
            int renderType = dialog.render;
            // This works only when the callback is an AdSlotDetailActivity.RenderListener; any
            // other type makes the cast throw.
            AdSlotDetailActivity activity = ((AdSlotDetailActivity.RenderListener) callback).activity;
            activity.renderType = renderType;
            if (renderType == 1) {
                // Type 1 has two labels, matching what the dialog's first express button showed:
                // loadType 7 gives the 模版2.0 text, and any other loadType gives the 广点通1.0 text.
                if (activity.waterfallConfig.loadType == 7) {
                    activity.renderText.setText("模版（模版2.0）");
                } else {
                    activity.renderText.setText("模板（含广点通1.0）");
                }
            } else if (renderType == 2) {
                activity.renderText.setText("自渲染");
            } else {
                activity.renderText.setText("模板（含广点通2.0）");
            }
        }
    }
}
