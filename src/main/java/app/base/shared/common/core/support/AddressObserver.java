/*
 * Closes the address sheet once its address registration reports success, and only while the sheet
 * is still attached to its host.
 */
package app.base.shared.common.core.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.LocationAddressBottomSheet;

/** The sheet's address was registered: a sheet still showing closes. */
public class AddressObserver implements Observer<Result<Address>> {
    public final LocationAddressBottomSheet sheet;

    public AddressObserver(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onChanged(Result<Address> result) {
        // isAdded skips a sheet that has already been detached. dismissAllowingStateLoss lets the
        // sheet close even after the host has saved its state, which a plain dismiss would not
        // allow.
        if (result.isSuccessful() && sheet.isAdded()) {
            sheet.dismissAllowingStateLoss();
        }
    }
}
