/*
 * Backs a ListView with one row per AdUnit slot in the public items list. getView inflates a row
 * only when none is recycled, stores its SlotViewHolder in the view tag, and binds the slot's
 * icon, slot id, bidding badge and load-status label. Tapping the row opens the slot detail screen
 * for a result through SlotDetailClickListener, which reaches the activity through the holder's
 * adapter reference.
 */
package com.bytedance.mtesttools.d;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.mtesttools.e.AdUnit;
import com.txsw.game.mz.R;

import java.util.ArrayList;
import java.util.List;

public class SlotListAdapter extends BaseAdapter {

    /**
     * An Activity rather than a plain Context, because rows start the detail screen with
     * startActivityForResult.
     */
    public Activity activity;
    public List<AdUnit> items = new ArrayList<>();

    public SlotListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlotViewHolder viewHolder;
        // Views are inflated and looked up only for a fresh row; recycled rows reuse the holder
        // saved in the tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            convertView = inflater.inflate(R.layout.ttt_slot_list_item, parent, false);
            viewHolder = new SlotViewHolder();
            viewHolder.adapter = this;
            viewHolder.slotLayout = convertView.findViewById(R.id.slot_layout);
            viewHolder.icon = convertView.findViewById(com.mobile.auth.R.id.action_bar);
            viewHolder.idText = convertView.findViewById(R.id.slot_id);
            viewHolder.biddingText = convertView.findViewById(R.id.bidding_ad);
            viewHolder.statusText = convertView.findViewById(R.id.slot_load_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SlotViewHolder) convertView.getTag();
        }
        // Bound on every call so a recycled row shows the slot at this position.
        final AdUnit slotConfig = items.get(position);
        viewHolder.bindData(slotConfig);
        return convertView;
    }

    public class SlotViewHolder {
        public SlotListAdapter adapter;
        public RelativeLayout slotLayout;
        public ImageView icon;
        public TextView idText;
        public TextView biddingText;
        public TextView statusText;

        /**
         * Status codes in loadStatus: 0 is untested (enabled and selected), 1 is done (enabled
         * only), and anything else is failed (disabled).
         */
        void bindData(AdUnit slotConfig) {
            // iconId holds a drawable resource id. A value of 0 or less leaves the icon untouched.
            if (slotConfig.iconId > 0) {
                icon.setImageResource(slotConfig.iconId);
            }
            idText.setText(slotConfig.slotId);
            // The bidding label shows only for bidding type 1 or 2.
            if (slotConfig.biddingType == 1 || slotConfig.biddingType == 2) {
                biddingText.setVisibility(View.VISIBLE);
            } else {
                biddingText.setVisibility(View.GONE);
            }
            // Each branch sets both enabled and selected, so nothing a recycled row held before
            // carries over. For example, status 2 or -1 lands in the last branch.
            if (slotConfig.loadStatus == 0) {
                statusText.setText("未测试");
                statusText.setEnabled(true);
                statusText.setSelected(true);
            } else if (slotConfig.loadStatus == 1) {
                statusText.setText("测试完成");
                statusText.setEnabled(true);
                statusText.setSelected(false);
            } else {
                statusText.setText("测试失败");
                statusText.setEnabled(false);
                statusText.setSelected(false);
            }
            // Replaced on every bind so a click opens the slot now shown, not the one the recycled
            // row held before.
            slotLayout.setOnClickListener(new SlotDetailClickListener(this, slotConfig));
        }
    }
}
