/*
 * Handles a click on one settings row by choosing the dialog from the row's valueType: a switch
 * for 0, or one text input per comma-separated part for 1. It seeds the dialog from the row's
 * current value, then passes the dialog, this listener and the value before editing to a
 * DialogActionHolder and shows it.
 */
package com.bytedance.tools.ui.view;

import android.util.Pair;
import android.view.View;

import com.bytedance.tools.model.InfoItem;
import com.bytedance.tools.ui.adapter.ItemListAdapter;
import com.bytedance.tools.ui.ui.dialog.CommonDialog;
import com.bytedance.tools.ui.ui.dialog.RadioSwitchDialog;
import com.bytedance.tools.ui.ui.dialog.ValueEditDialog;

import java.util.ArrayList;

/**
 * Opens the edit dialog of a settings row: on/off for valueType 0, one input per comma-separated
 * part of the value for valueType 1.
 */
public class SettingItemClickListener implements View.OnClickListener {
    public final InfoItem item;
    public final View itemView;
    public final ItemListAdapter listAdapter;

    public SettingItemClickListener(InfoItem item, View itemView, ItemListAdapter listAdapter) {
        this.item = item;
        this.itemView = itemView;
        this.listAdapter = listAdapter;
    }

    @Override
    public void onClick(View v) {
        CommonDialog dialog;
        if (item.valueType == 0) {
            RadioSwitchDialog radioDialog = new RadioSwitchDialog(listAdapter.context);
            // Only the exact string "1" turns the switch on; any other value, including null,
            // opens it off.
            radioDialog.opened = "1".equals(item.value);
            dialog = radioDialog;
        } else if (item.valueType == 1) {
            ValueEditDialog editDialog = new ValueEditDialog(listAdapter.context);
            editDialog.pairs = new ArrayList<>();
            // -1 keeps empty parts, so the inputs join back to the same value
            String[] parts = item.value.split(",", -1);
            for (int i = 0; i < parts.length; i++) {
                // Labels are numbered from 1, so "a,,b" gives three inputs: 1 = "a", 2 = "", 3 =
                // "b".
                editDialog.pairs.add(new Pair<>("值" + (i + 1), parts[i]));
            }
            dialog = editDialog;
        } else {
            // With any other valueType no dialog opens and the click does nothing.
            return;
        }
        dialog.titleText = item.title;
        dialog.actionHolder = new DialogActionHolder(dialog, this, item.value);
        dialog.show();
    }
}
