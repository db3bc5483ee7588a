package app.core.main.shared.common.support;

import android.content.DialogInterface;

import app.shared.AppDialogs;

/** Tells the summary sheet's listener that the sheet has closed. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final AppDialogs.MarkerCallbackFour callback;

    public DismissListener(AppDialogs.MarkerCallbackFour callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onDismissed();
    }
}
