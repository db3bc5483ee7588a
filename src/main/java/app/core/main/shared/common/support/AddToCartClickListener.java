package app.core.main.shared.common.support;

import android.app.Dialog;
import android.view.View;

import app.shared.AppDialogs;

/** The summary sheet's add to cart: the sheet closes and its listener adds the deal. */
public final class AddToCartClickListener implements View.OnClickListener {
    public final AppDialogs.MarkerCallbackFour callback;
    public final Dialog dialog;

    public AddToCartClickListener(AppDialogs.MarkerCallbackFour callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        callback.onAddToCartClicked();
    }
}
