package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

/** The backend checked the order's target (address or store): served, home goes on with it (a reorder
 * asks to confirm it); refused, the failure is kept for the promo's close and its message shows. */
public class LocationValidationObserver implements Observer<Result<LocationValidator>> {
    public final HomeFragment fragment;
    public final String address;
    public final double latitude;
    public final double longitude;
    public final boolean fromLocation;

    public LocationValidationObserver(HomeFragment fragment, String address, double latitude, double longitude, boolean fromLocation) {
        this.fragment = fragment;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.fromLocation = fromLocation;
    }

    @Override
    public void onChanged(Result<LocationValidator> value) {
        if (fragment.getView() == null) {
            return;
        }
        if (value.isSuccessful()) {
            fragment.failureResponse = null;
            fragment.onLocationValidated(latitude, longitude, address, fromLocation, value.getData().getStore() != null ? value.getData().getStore().getLocalizedName() : "");
        } else {
            fragment.failureResponse = value.getFailureResponse();
            fragment.showPromoDialog(fragment.failureResponse);
        }
    }
}
