package app.shared;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The last known fix of a {@link LocationHelper} request: handed to the listener, or, with no fix
 * yet, the helper asks for updates and the first fix to come is handed on instead.
 */
public class LocationCallbackImpl implements OnSuccessListener<Location> {
    public final LocationHelper helper;
    public final LocationHelper.LocationResultListener listener;

    public LocationCallbackImpl(LocationHelper helper, LocationHelper.LocationResultListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            listener.onLocationReceived(location);
        } else {
            helper.locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            helper.locationCallback = new LocationUpdateCallback(helper);
            helper.fusedLocationClient.requestLocationUpdates(helper.locationRequest, helper.locationCallback, Looper.getMainLooper());
        }
    }
}
