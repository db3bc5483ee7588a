package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/** The edited delivery address was saved: it stays the order's target and the host shows it. */
public class UpdateAddressObserver implements Observer<Result<Address>> {
    public final LocationFragment fragment;
    public final StoreLocationViewModel locationViewModel;

    public UpdateAddressObserver(LocationFragment fragment, StoreLocationViewModel locationViewModel) {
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
        AppContainer.getInstance().preferences.saveSavedAddress(target);
        AppContainer.getInstance().cartRepository.savedAddressEvent.setValue(target);
        locationViewModel.deliveryAddress.setValue(address);
        if (fragment.host != null) {
            fragment.host.onAddressUpdated(address);
        }
    }
}
