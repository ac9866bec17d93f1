/*
 * Shows a render-type picker whose options depend on the ad's loadType, and wires change, cancel
 * and confirm listeners that share its public render and callback fields. The change listener
 * stores the pick, confirm passes it to the activity reached through callback, and cancel just
 * closes. The same loadType check is repeated in the confirm listener, so the two must stay in
 * step.
 */
package com.bytedance.mtesttools.c;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.txsw.game.mz.R;

/**
 * 选择渲染方式
 */
public class RenderSelectDialog extends Dialog {

    public RadioGroup radioGroup;
    public RadioButton expressRadio1;
    public RadioButton expressRadio2;
    public TextView cancelButton;
    public TextView confirmButton;

    public RenderCallback callback;

    /**
     * Defaults to 2, the native value, so confirming without a change reports native rendering.
     */
    public int render = 2;

    /**
     * 构造器
     *
     * @param context 上下文
     * @param loadType 广告形式
     * @param renderCallback 渲染方式选择回调
     */
    public RenderSelectDialog(Context context, int loadType, RenderCallback renderCallback) {
        super(context);
        // Must come before the findViewById lookups, which search this layout.
        setContentView(R.layout.ttt_dialog_render_select);
        this.callback = renderCallback;
        radioGroup = findViewById(R.id.radio_group);
        cancelButton = findViewById(R.id.cancel_btn);
        confirmButton = findViewById(R.id.confirm_btn);
        expressRadio1 = findViewById(R.id.radio_express1);
        expressRadio2 = findViewById(R.id.radio_express2);
        // With loadType 7 the first express option reads 模版2.0 and the second is hidden, so 3
        // cannot be picked here. Every other loadType shows both, with the first reading 广点通1.0.
        if (loadType==7) {
            expressRadio1.setText("模版（模版2.0）");
            expressRadio2.setVisibility(View.GONE);
        } else {
            expressRadio1.setText("模板（含广点通1.0）");
            expressRadio2.setVisibility(View.VISIBLE);
        }
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        radioGroup.setOnCheckedChangeListener(new RenderChangeListener(this));
        cancelButton.setOnClickListener(new RenderCancelListener(this));
        confirmButton.setOnClickListener(new RenderConfirmListener(this));
    }

    /* 渲染方式选择回调 */
    public interface RenderCallback {

    }
}
