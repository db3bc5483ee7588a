/*
 * Each time the map camera stops, takes the map centre as the fragment's selected point and clears
 * its valid flag and error text. It then starts a reverse geocode through the activity-scoped
 * location view model and validates the point straight away.
 */
package app.shared;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * The delivery map came to rest: its centre is the chosen point; the address there is looked up
 * and shown, and the point is checked for delivery.
 */
public class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final LocationFragment fragment;

    public CameraIdleListener(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCameraIdle() {
        if (fragment.googleMap == null || fragment.getView() == null) {
            return;
        }
        LatLng target = fragment.googleMap.getCameraPosition().target;
        fragment.selectedLatLng = target;
        fragment.isLocationValid = false;
        fragment.tvErrorLocation.setText("");
        // The ViewModelProvider is scoped to the activity, so every idle call gets the same view
        // model instance back. The factory is only used the first time.
        StoreLocationViewModel locationViewModel = new ViewModelProvider(fragment.requireActivity(),
                new ViewModelFactoryProvider(new AppRepository(AppContainer.getInstance()))).get(StoreLocationViewModel.class);
        locationViewModel.reverseGeocode(target.latitude, target.longitude).observe(fragment.getViewLifecycleOwner(), place -> {
            // The address arrives later. Comparing it with selectedLatLng drops replies for points
            // the map has since left: a reply for point A that arrives after the camera settled on
            // point B is ignored.
            if (place != null && fragment.getView() != null && target.equals(fragment.selectedLatLng)) {
                fragment.tvLocation.setText(place.getAddress());
            }
        });
        // This runs right after the request starts, not after the address comes back.
        fragment.validateSelectedLocation();
    }
}
