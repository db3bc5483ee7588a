/*
 * Keeps the sheet it was built with and dismisses it on any click of the view it is set on.
 */
package app.shared.core.base.common.support;

import android.view.View;

import app.shared.ExtendedBottomSheetDialog;

/** The payment sheet's close icon: closes the sheet. */
public final class DismissClickListener implements View.OnClickListener {

    public final ExtendedBottomSheetDialog sheet;

    public DismissClickListener(ExtendedBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
