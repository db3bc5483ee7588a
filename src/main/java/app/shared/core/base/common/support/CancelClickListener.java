/*
 * Holds the sheet it was built with and dismisses exactly that sheet on each click; a click after
 * dismissal just calls dismiss again.
 */
package app.shared.core.base.common.support;

import android.view.View;

import app.shared.ExtendedBottomSheetDialog;

/** The payment sheet's cancel button: closes the sheet. */
public final class CancelClickListener implements View.OnClickListener {

    public final ExtendedBottomSheetDialog sheet;

    public CancelClickListener(ExtendedBottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
