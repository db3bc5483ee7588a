package app.shared;

import android.app.Dialog;
import android.view.View;

/** The change-country button of a location sheet: the sheet closes and the listener changes the country. */
public class DialogButtonClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final AppDialogs.DialogActionListener listener;

    public DialogButtonClickListener(Dialog dialog, AppDialogs.DialogActionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        listener.onNegative();
    }
}
