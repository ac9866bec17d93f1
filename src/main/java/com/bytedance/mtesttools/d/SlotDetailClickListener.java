/*
 * Opens AdSlotDetailActivity for one ad slot row, passing that row's AdUnit as the
 * water_fall_config extra.
 */
package com.bytedance.mtesttools.d;

import android.content.Intent;
import android.view.View;

import com.bytedance.mtesttools.act.AdSlotDetailActivity;
import com.bytedance.mtesttools.e.AdUnit;

public class SlotDetailClickListener implements View.OnClickListener {

    public final SlotListAdapter.SlotViewHolder holder;
    public final AdUnit slotConfig;

    public SlotDetailClickListener(SlotListAdapter.SlotViewHolder holder, AdUnit slotConfig) {
        this.holder = holder;
        this.slotConfig = slotConfig;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.activity, AdSlotDetailActivity.class);
        intent.putExtra("water_fall_config", slotConfig);
        // Started for a result with request code 22, so the result comes back to the list's
        // activity under that code.
        holder.adapter.activity.startActivityForResult(intent, 22);
    }
}
