/*
 * Click handler that calls onConfirm on the held listener and then dismisses the held bottom
 * sheet, so the listener runs while the sheet is still showing.
 */
package app.shared;

import android.view.View;

public final class ActionDialogClickListener implements View.OnClickListener {

    public final AppDialogs.SimpleActionListener callback;
    public final ExtendedBottomSheetDialog dialog;

    public ActionDialogClickListener(AppDialogs.SimpleActionListener indexedSelectionListener, ExtendedBottomSheetDialog extendedBottomSheetDialog) {
        this.callback = indexedSelectionListener;
        this.dialog = extendedBottomSheetDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The callback must be non-null, or the click throws before the sheet is dismissed.
        this.callback.onConfirm();
        this.dialog.dismiss();
    }
}
