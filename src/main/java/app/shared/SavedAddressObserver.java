package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The delivery address was registered: it becomes the order's target (delivery type 2), its store
 * the app's store, the screens following the target hear of it, and the app goes on to the menu; a
 * refusal shows its message.
 */
public class SavedAddressObserver implements Observer<Result<Address>> {
    public final LocationFragment fragment;
    public final StoreLocationViewModel locationViewModel;

    public SavedAddressObserver(LocationFragment fragment, StoreLocationViewModel locationViewModel) {
        this.fragment = fragment;
        this.locationViewModel = locationViewModel;
    }

    @Override
    public void onChanged(Result<Address> result) {
        if (!result.isSuccessful()) {
            if (fragment.getView() != null && result.getFailureResponse().getCode() != 0) {
                fragment.showMessage(result.getFailureResponse().getMessage());
            }
            return;
        }
        Address address = result.getData();
        SavedAddress target = new SavedAddress(2, address, null);
        AppContainer container = AppContainer.getInstance();
        container.preferences.saveSavedAddress(target);
        // The store that delivers there is the app's store, as for a store target.
        container.preferences.sharedPreferences.edit().putInt("STORE_ID", address.storeId).apply();
        container.cartRepository.savedAddressEvent.setValue(target);
        locationViewModel.deliveryAddress.setValue(address);
        if (fragment.host != null) {
            tellHost(address);
        }
    }

    /** Tells the screen's host the address was saved. */
    protected void tellHost(Address address) {
        fragment.host.onAddressSaved(address);
    }
}
