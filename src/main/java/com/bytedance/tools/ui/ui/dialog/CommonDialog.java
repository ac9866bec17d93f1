/*
 * Provides a base dialog with a title, an image, a positive and a negative button, and an optional
 * content layout that subclasses supply. onCreate builds the views, fills a ViewStub with the
 * content layout, and attaches the confirm and cancel listeners. Those listeners read actionHolder
 * to find the dialog and the setting they act on. updateViews runs again on every show, so a title
 * or image set before showing takes effect.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.txsw.game.mz.R;

public class CommonDialog extends Dialog {
    /**
     * -1 means no image, and updateViews then hides the image view.
     */
    public int imageRes = -1;
    public View contentView;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView;
    public ImageView imageView;
    public String titleText;
    /**
     * Only values above zero are inflated into the content stub, so -1 leaves the content area
     * empty and contentView null.
     */
    public int contentLayoutRes = -1;
    public ActionHolder actionHolder;

    public CommonDialog(Context context, int contentLayoutRes) {
        super(context, R.style.custom_dialog);
        this.contentLayoutRes = contentLayoutRes;
    }

    /**
     * The back key is swallowed, so only the buttons close this dialog.
     */
    @Override
    public void onBackPressed(){
        return;
    }

    /**
     * Each view is null-checked because show can call this before onCreate has found them. An
     * empty or null titleText hides the title. Both buttons get fixed labels.
     */
    public final void updateViews(){
        if(titleView != null){
            if(!TextUtils.isEmpty(titleText)){
                titleView.setText(titleText);
                titleView.setVisibility(View.VISIBLE);
            }else{
                titleView.setVisibility(View.GONE);
            }
        }

        if(positiveButton != null){
            if(!TextUtils.isEmpty(null)){
                positiveButton.setText(null);
            }else{
                positiveButton.setText("确定");
            }
        }

        if(negativeButton != null){
            if(!TextUtils.isEmpty(null)){
                negativeButton.setText(null);
            }else{
                negativeButton.setText("取消");
            }
        }

        if(imageView != null){
            if(imageRes != -1){
                imageView.setImageResource(imageRes);
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.dialog_common_layout);
        setCanceledOnTouchOutside(false);

        negativeButton = findViewById(R.id.negative);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(com.kwad.sdk.R.id.title);
        imageView = findViewById(com.kwad.sdk.R.id.image);

        // The stub is inflated once, here, and its root is kept in contentView for subclasses such
        // as ValueEditDialog.
        if (contentLayoutRes > 0){
            ViewStub stub = findViewById(R.id.content_panel);
            stub.setLayoutResource(contentLayoutRes);
            contentView = stub.inflate();
        }

        updateViews();

        positiveButton.setOnClickListener(new ConfirmClickListener(this));
        negativeButton.setOnClickListener(new CancelClickListener(this));
    }


    /**
     * On the first show, onCreate runs inside super.show, so the views exist by the time
     * updateViews is called.
     */
    @Override
    public void show(){
        super.show();
        updateViews();
    }

    /**
     * This interface declares no members. The click listeners cast it to DialogActionHolder to get
     * the dialog, the item listener and the original value.
     */
    public interface ActionHolder {

    }
}
