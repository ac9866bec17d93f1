/*
 * Base screen that shows a layout with a title and an optional close button. onCreate hides the
 * window title, sets the layout from getLayoutId, then looks up the two views. showTitle must only
 * run after that, since it uses those fields.
 */
package com.bytedance.mtesttools.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.loader.R;

/**
 * <p/>
 * 带标题和关闭按钮的基础界面
 * <p/>
 *
 */
public class TestToolActivity extends Activity {

    public ImageView closeButton;

    public TextView titleView;

    /**
     * With showAction true the close button is shown and finishes this activity when clicked;
     * otherwise it is removed from layout.
     */
    public void showTitle(String title, boolean showAction) {

        if (showAction) {
            closeButton.setVisibility(android.view.View.VISIBLE);
            closeButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    TestToolActivity.this.finish();
                }
            });
        } else {
            closeButton.setVisibility(android.view.View.GONE);
        }
        titleView.setText(title);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        closeButton = findViewById(R.id.action_text);
        titleView = findViewById(com.kwad.sdk.R.id.title);
    }

    public int getLayoutId() {
        return com.txsw.game.mz.R.layout.ttt_activity_base;
    }
}
