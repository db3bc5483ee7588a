package app.core.common.shared.support.util;

import android.app.Dialog;
import android.view.View;

import app.shared.AppDialogs;

/** The positive button of a cart dialog: closes the dialog and hands the choice on. */
public final class DialogPositiveListener implements View.OnClickListener {

    public final AppDialogs.DialogActionListener listener;
    public final Dialog dialog;

    public DialogPositiveListener(AppDialogs.DialogActionListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onPositive();
    }
}
