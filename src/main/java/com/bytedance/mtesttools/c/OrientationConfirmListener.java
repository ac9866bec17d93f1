/*
 * When confirm is clicked, copies the dialog's orientation to the detail screen behind the
 * callback and updates that screen's label.
 */
package com.bytedance.mtesttools.c;

import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;

/**
 * 横竖版选择 确认按钮点击监听器
 */
public class OrientationConfirmListener implements View.OnClickListener {

    public final OrientationSelectDialog dialog;

    /**
     * 点击监听
     *
     * @param dialog 所属的Dialog
     */
    public OrientationConfirmListener(OrientationSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        OrientationSelectDialog.OrientationCallback callback = dialog.callback;
        if (callback != null) {
            int orientation = dialog.orientation;
            // The callback must be an AdSlotDetailActivity.OrientationListener, because the cast
            // is what reaches the activity; any other implementation makes it throw
            // ClassCastException.
            AdSlotDetailActivity activity = ((AdSlotDetailActivity.OrientationListener) callback).activity;
            activity.orientation = orientation;
            // Only 1 shows 竖版; 2 or any other value shows 横版.
            if (orientation == 1) {
                activity.orientationText.setText("竖版");
            } else {
                activity.orientationText.setText("横版");
            }
        }
    }
}
