/*
 * Lists the stored rit entries, one row per rit showing its name. Tapping a row opens
 * ToolRitDetailActivity with the rit passed under EXTRA_RIT.
 */
package com.bytedance.tools.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.tools.model.RitEntry;
import com.bytedance.tools.ui.ui.ToolRitDetailActivity;
import com.txsw.game.mz.R;

import java.util.List;

/**
 * One row per rit; a row opens that rit's detail screen.
 */
public class RitListAdapter extends BaseAdapter {
    public Context context;
    public List<RitEntry> entries;

    public RitListAdapter(Context context, List<RitEntry> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tool_item_rit, parent, false);
        }
        final RitEntry entry = entries.get(position);
        ((TextView) convertView.findViewById(R.id.tt_item_title)).setText(entry.rit);
        // The listener is set again on every bind, so a recycled row opens the rit now bound to it
        // and not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context starts the activity; the entry is captured as final so the
                // listener reads the rit of this bind.
                Intent intent = new Intent(context, ToolRitDetailActivity.class);
                intent.putExtra(ToolRitDetailActivity.EXTRA_RIT, entry.rit);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
