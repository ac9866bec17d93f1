/*
 * Closes a CommonDialog from its negative button by dismissing the dialog that is held in its
 * action holder.
 */
package com.bytedance.tools.ui.ui.dialog;

import android.view.View;

import com.bytedance.tools.ui.view.DialogActionHolder;

public class CancelClickListener implements View.OnClickListener{

    public final CommonDialog dialog;

    public CancelClickListener(CommonDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Without an action holder, the click does nothing and the dialog stays open. Back presses
        // are ignored as well, so this is the way out. The holder must be a DialogActionHolder, or
        // the cast throws.
        if(dialog.actionHolder != null){
            DialogActionHolder dah = (DialogActionHolder)dialog.actionHolder;
            dah.dialog.dismiss();
        }
    }
}
