/*
 * Shows an on/off choice in a CommonDialog. On each show, the opened flag decides which of the
 * open and close buttons is checked, and ConfirmClickListener later reads that choice back as "1"
 * or "0".
 */
package com.bytedance.tools.ui.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.txsw.game.mz.R;

public class RadioSwitchDialog extends CommonDialog {
    public boolean opened = false;
    public RadioGroup radioGroup;

    public RadioSwitchDialog(Context context) {
        super(context, R.layout.dialog_content_radio_switch_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup has to come after super.onCreate, because the radio group is part of the
        // content layout that is inflated there.
        radioGroup = findViewById(R.id.radio_group);
    }

    @Override
    public void show() {
        super.show();
        // The check is applied after super.show on every show, so any earlier choice is replaced
        // by the opened flag.
        if (radioGroup != null) {
            if (opened) {
                radioGroup.check(R.id.open);
            } else {
                radioGroup.check(R.id.close);
            }
        }
    }
}
