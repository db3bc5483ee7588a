/*
 * Positive-button click handler that calls onPositive on the listener when one was given, then
 * dismisses the dialog either way.
 */
package app.shared;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final AppDialogs.DialogActionListener callback;
    public final Dialog dialog;

    public DialogClickListener(AppDialogs.DialogActionListener dialogActionListener, Dialog dialog) {
        this.callback = dialogActionListener;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // A null listener is allowed, and the click then only dismisses the dialog.
        if (this.callback != null) {
            this.callback.onPositive();
        }
        this.dialog.dismiss();
    }
}
