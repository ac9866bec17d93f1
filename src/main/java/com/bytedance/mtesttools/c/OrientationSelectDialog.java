/*
 * Shows a dialog with a vertical/horizontal radio group and cancel and confirm buttons, and gives
 * each of its three listeners this dialog so they share its public fields. The change listener
 * writes the pick into orientation, and the confirm listener reads it and passes it to the
 * activity reached through callback. Cancel only closes the dialog.
 */
package com.bytedance.mtesttools.c;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.txsw.game.mz.R;

/**
 * 选择横竖版
 */
public class OrientationSelectDialog extends Dialog {

    public RadioGroup radioGroup;
    public TextView cancelButton;
    public TextView confirmButton;

    /**
     * Lets the confirm listener reach the screen it must update; when it is null, confirm only
     * dismisses the dialog.
     */
    public OrientationCallback callback;

    /**
     * Starts at 1, the vertical value, so confirming without touching the radio group reports
     * vertical.
     */
    public int orientation = 1;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param orientationCallback 横竖版选择回调
     */
    public OrientationSelectDialog(Context context, OrientationCallback orientationCallback) {
        super(context);
        // Must come before the findViewById lookups below, since they search the layout set here.
        setContentView(R.layout.ttt_dialog_orientation_select);
        this.callback = orientationCallback;
        radioGroup = findViewById(R.id.radio_group);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCanceledOnTouchOutside(false);
        radioGroup.setOnCheckedChangeListener(new OrientationChangeListener(this));
        cancelButton.setOnClickListener(new OrientationCancelListener(this));
        confirmButton.setOnClickListener(new OrientationConfirmListener(this));
    }

    /* 横竖版选择回调 */
    public interface OrientationCallback {

    }
}
