/*
 * Expands or collapses a callback row's switch area when its title is clicked, using the arrow's
 * selected state as the expanded flag.
 */
package com.bytedance.mtesttools.d;

import android.view.View;

import com.bytedance.mtesttools.e.Config;

public class CallbackToggleListener implements View.OnClickListener {

    public final CallbackListAdapter.CallbackViewHolder holder;
    public final Config callbackConfig;

    public CallbackToggleListener(CallbackListAdapter.CallbackViewHolder holder, Config callbackConfig) {
        this.holder = holder;
        this.callbackConfig = callbackConfig;
    }

    @Override
    public void onClick(View v) {
        // Rows whose arrow is hidden, the video callbacks and configs that are not enabled, ignore
        // clicks.
        if (holder.arrow.getVisibility() == View.VISIBLE) {
            holder.arrow.setSelected(!holder.arrow.isSelected());
            // Selected means expanded, so the switch area follows the arrow's newly flipped state.
            holder.switchLayout.setVisibility(holder.arrow.isSelected() ? View.VISIBLE : View.GONE);
            if (holder.titleLayout.getVisibility() == View.VISIBLE) {
                holder.reset(callbackConfig);
            }
        }
    }
}
