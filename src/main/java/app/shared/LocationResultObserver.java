package app.shared;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The delivery check of the map's point: inside a delivery area the point is valid; outside every
 * one the backend's message shows under the map.
 */
public class LocationResultObserver implements Observer<Result<LocationValidator>> {
    public final LocationFragment fragment;

    public LocationResultObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<LocationValidator> result) {
        if (fragment.getView() == null) {
            return;
        }
        fragment.isLocationValid = result.isSuccessful();
        if (result.isSuccessful()) {
            fragment.tvErrorLocation.setText("");
            fragment.tvErrorLocation.setVisibility(View.GONE);
        } else {
            fragment.tvErrorLocation.setText(result.getFailureResponse().getMessage());
            fragment.tvErrorLocation.setVisibility(View.VISIBLE);
        }
    }
}
