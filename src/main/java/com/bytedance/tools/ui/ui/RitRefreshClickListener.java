/*
 * Forwards a click on its view to the activity's refresh, with no other state of its own.
 */
package com.bytedance.tools.ui.ui;

import android.view.View;

public class RitRefreshClickListener implements View.OnClickListener{

    public final ToolRitDetailActivity activity;

    public RitRefreshClickListener(ToolRitDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ToolRitDetailActivity.refresh(activity);
    }
}
