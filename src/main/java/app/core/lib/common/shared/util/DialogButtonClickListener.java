package app.core.lib.common.shared.util;

import android.app.Dialog;
import android.view.View;

import app.shared.AppDialogs;

/** A dialog's positive button: the listener hears of it and the dialog closes. */
public class DialogButtonClickListener implements View.OnClickListener {

    public final AppDialogs.DialogActionListener listener;
    public final Dialog dialog;

    public DialogButtonClickListener(AppDialogs.DialogActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        listener.onPositive();
        dialog.dismiss();
    }
}
