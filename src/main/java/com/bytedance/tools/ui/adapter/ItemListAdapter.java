/*
 * Flattens the given items into one row list, with each group header followed by its children, and
 * binds headers and setting rows through two separate view types. Setting rows show a "customized"
 * marker and an icon that reflects isItemActive. Only rows with a positive settingId get a click
 * listener, which opens their edit dialog; that listener calls refreshItem once an item has
 * changed.
 */
package com.bytedance.tools.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.tools.model.InfoItem;
import com.bytedance.tools.ui.view.SettingItemClickListener;
import com.txsw.game.mz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings list: each group header (itemType 1) is followed by its children. Rows with a
 * settingId (the privacy rows) open their edit dialog on click; each row's icon shows whether the
 * item is active.
 */
public class ItemListAdapter extends BaseAdapter {
    public Context context;
    public List<InfoItem> rows = new ArrayList<>();

    public ItemListAdapter(Context context, List<InfoItem> items) {
        this.context = context;
        // Only the top level and one level of children are flattened. For example, [G(children a,
        // b), x] gives the rows G, a, b, x; children of a non-header item are not shown.
        for (InfoItem item : items) {
            rows.add(item);
            if (item.itemType == 1 && item.children != null) {
                rows.addAll(item.children);
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types, a recycled header view is never passed in for a setting row, and
        // the reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any itemType other than 1 uses the setting layout.
        return rows.get(position).itemType == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoItem item = rows.get(position);
        if (item.itemType == 1) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tool_item_group, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.tt_item_title)).setText(item.title);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tool_item_setting, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tt_item_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tt_item_value)).setText(item.value);
        // The marker is hidden with GONE, so it takes no space when the item is not customized.
        convertView.findViewById(R.id.tt_item_custom).setVisibility(item.customized ? View.VISIBLE : View.GONE);
        ImageView icon = convertView.findViewById(R.id.tt_item_select_img);
        // The active and inactive states use two drawables from androidx.core's notification
        // backgrounds.
        icon.setImageResource(isItemActive(item) ? androidx.core.R.drawable.notification_bg_low_normal
                : androidx.core.R.drawable.notification_bg_low_pressed);
        // A new listener is built on every bind, so it holds the item and view of the current
        // position.
        if (item.settingId > 0) {
            convertView.setOnClickListener(new SettingItemClickListener(item, convertView, this));
        } else {
            // Recycled views may carry a listener from an earlier setting row, so it is removed
            // here and clicks are turned off.
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
        }
        return convertView;
    }

    /**
     * A text value (valueType 1) is active when set, an on/off value when it is "1".
     */
    public boolean isItemActive(InfoItem item) {
        // For example, a text value "a,b" is active; an on/off value is active only when it is
        // exactly "1".
        if (item.valueType == 1) {
            return !TextUtils.isEmpty(item.value);
        }
        return "1".equals(item.value);
    }

    /**
     * The item was changed in place; its row is bound again.
     */
    public void refreshItem(InfoItem item) {
        // The item parameter is not used; the whole list is bound again.
        notifyDataSetChanged();
    }
}
