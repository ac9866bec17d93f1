/*
 * Edits one or more text values in a CommonDialog. For each label and value pair, it adds a
 * labelled input row to the content layout and keeps the row's EditText in inputs.
 * ConfirmClickListener later joins those inputs, in the same order, with commas.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.txsw.game.mz.R;

import java.util.ArrayList;
import java.util.List;

public class ValueEditDialog extends CommonDialog {
    /**
     * This must be set before the first show, because the rows are built only once, in onCreate,
     * and pairs set later are never displayed.
     */
    public List<Pair<String, String>> pairs;
    public List<TextView> inputs = new ArrayList<>();

    public ValueEditDialog(Context context) {
        super(context, R.layout.dialog_content_value_edit_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (pairs != null && ! pairs.isEmpty()) {

            LinearLayout ll = null;
            // If the content root is not a LinearLayout, no rows are added, inputs stays empty,
            // and a confirm keeps the old value.
            if (contentView instanceof LinearLayout) {
                ll = (LinearLayout)contentView;
            }else{
                return;
            }

            for (Pair<String, String> pair : pairs) {
                String label = pair.first;
                String value = pair.second;
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_input, null);
                TextView keyView = v.findViewById(R.id.label);
                keyView.setText(label + ":");
                EditText valueView = v.findViewById(R.id.value);
                // A null value is shown as an empty field, so on confirm it comes back as an empty
                // entry.
                if (value == null) {
                    value = "";
                }
                valueView.setText(value);
                inputs.add(valueView);
                ll.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
