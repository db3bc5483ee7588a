/*
 * Tells the address sheet to recompute its Continue button's state after each edit of the flat
 * number field.
 */
package app.base.shared.common.core.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

/** The address sheet's flat number changed: Continue follows whether the form is complete. */
public class FlatNoWatcher implements TextWatcher {
    public final LocationAddressBottomSheet sheet;

    public FlatNoWatcher(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback acts, once the edit is complete. The sheet reads its own fields, so the
     * Editable passed in is ignored, and the two other callbacks are left empty.
     */
    @Override
    public void afterTextChanged(Editable s) {
        sheet.updateContinueState();
    }
}
