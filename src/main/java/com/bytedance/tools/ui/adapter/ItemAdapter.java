/*
 * Binds each InfoItem to a recycled row showing its title and value.
 */
package com.bytedance.tools.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.model.InfoItem;
import com.txsw.game.mz.R;

import java.util.List;

/**
 * Title and value rows of the basic-info list.
 */
public class ItemAdapter extends BaseAdapter {
    public Context context;
    /**
     * The list is kept as given, so changes made to it by the caller show after
     * notifyDataSetChanged.
     */
    public List<InfoItem> items;

    public ItemAdapter(Context context, List<InfoItem> items) {
        this.context = context;
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only the two texts are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tool_item_info, parent, false);
        }
        InfoItem item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tt_item_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tt_item_value)).setText(item.value);
        return convertView;
    }
}
