/*
 * Handles the positive button of a CommonDialog. It reads the new value from the dialog type held
 * in the action holder, writes the value into the item, and stores it in the global settings table
 * only if it differs from the original. It then updates the row's select icon, dismisses the
 * dialog, and refreshes the item in the list adapter.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bytedance.tools.model.InfoItem;
import com.bytedance.tools.util.DbHelper;
import com.bytedance.tools.util.PackageUtil;
import com.bytedance.tools.util.SettingValueCodec;
import com.bytedance.tools.ui.view.DialogActionHolder;
import com.bytedance.tools.ui.view.SettingItemClickListener;
import com.txsw.game.mz.R;

public class ConfirmClickListener implements View.OnClickListener{

    public final CommonDialog dialog;

    public ConfirmClickListener(CommonDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(dialog.actionHolder != null){
            DialogActionHolder dah = (DialogActionHolder)dialog.actionHolder;
            CommonDialog dg = dah.dialog;
            if(dg instanceof RadioSwitchDialog){
                RadioGroup rg = ((RadioSwitchDialog)dg).radioGroup;
                // A missing radio group counts as closed. Example: with the close button checked,
                // or with no group, the value becomes "0".
                boolean isOpen = rg != null ? rg.getCheckedRadioButtonId() == R.id.open : false;
                dah.clickListener.item.value = isOpen ? "1" : "0";
            }else  if (dg instanceof ValueEditDialog) {
                ValueEditDialog ed = (ValueEditDialog) dg;
                // Every input gets a trailing comma, and the last comma is cut off afterwards.
                // Example: the inputs "a " and "b" build "a,b," and store "a,b".
                StringBuilder inputValues = new StringBuilder();
                for (TextView input : ed.inputs) {
                    inputValues.append(input.getText() != null ? input.getText().toString().trim() : "");
                    inputValues.append(",");
                }
                // With no inputs the value is kept as it was.
                if (inputValues.length() > 0) {
                    dah.clickListener.item.value = inputValues.substring(0, inputValues.length() -1);
                }
            }
            // An unchanged value skips both the database write and the icon change, but the dialog
            // is still dismissed and the item refreshed.
            if (! dah.clickListener.item.value.equals(dah.originalValue)) {
                SettingItemClickListener owner = dah.clickListener;
                Context context = owner.listAdapter.context;
                InfoItem item = owner.item;
                int id = item.settingId;
                String value = item.value;
                // Persist the changed value into the global settings table
                synchronized (PackageUtil.class) {
                    // An empty or null value is stored as the literal "null" before encoding. The
                    // lock is PackageUtil's class object, so this write is serialized with any
                    // other code that locks the same class.
                    String encoded = SettingValueCodec.encode(TextUtils.isEmpty(value) ? "null" : value);
                    ContentValues values = new ContentValues();
                    values.put("_id", id);
                    values.put("value", encoded);
                    DbHelper.update(context, "setting_global_info", values, "_id=?",
                            new String[]{String.valueOf(id)});
                }
                // The select icon is chosen from the adapter's isItemActive check after the item
                // has been updated, so it reflects the new value.
                if (dah.clickListener.listAdapter.isItemActive(dah.clickListener.item)) {
                    ImageView iv = dah.clickListener.itemView.findViewById(R.id.tt_item_select_img);
                    iv.setImageResource(androidx.core.R.drawable.notification_bg_low_normal);
                } else {
                    ImageView iv = dah.clickListener.itemView.findViewById(R.id.tt_item_select_img);
                    iv.setImageResource(androidx.core.R.drawable.notification_bg_low_pressed);
                }
            }
            // These steps run whether or not the value changed, so every confirm closes the dialog
            // and redraws the row.
            dah.dialog.dismiss();
            dah.clickListener.listAdapter.refreshItem(dah.clickListener.item);
        }
    }
}
