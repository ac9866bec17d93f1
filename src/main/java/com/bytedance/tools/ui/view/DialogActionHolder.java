package com.bytedance.tools.ui.view;

import com.bytedance.tools.ui.ui.dialog.CommonDialog;

/**
 * Ties an edit dialog to the row that opened it and the value the row had when it opened.
 */
public class DialogActionHolder implements CommonDialog.ActionHolder {
    public final CommonDialog dialog;
    public final SettingItemClickListener clickListener;
    public final String originalValue;

    public DialogActionHolder(CommonDialog dialog, SettingItemClickListener clickListener, String originalValue) {
        this.dialog = dialog;
        this.clickListener = clickListener;
        this.originalValue = originalValue;
    }
}
