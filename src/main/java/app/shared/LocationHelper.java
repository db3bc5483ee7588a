/*
 * Wraps a Google Play services fused location client created from the given context.
 * requestLastLocation stores the listener and asks for the last known location, delivering the
 * result to a LocationCallbackImpl. stopLocationUpdates removes the stored locationCallback and
 * clears the listener.
 */
package app.shared;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public class LocationHelper {
    public LocationCallback locationCallback;
    public LocationManager locationManager;
    public LocationRequest locationRequest;
    public SettingsClient settingsClient;
    public LocationSettingsRequest settingsRequest;
    public FusedLocationProviderClient fusedLocationClient;
    public Context context;
    /**
     * Set by requestLastLocation, and cleared only when stopLocationUpdates finds a callback to
     * remove.
     */
    public LocationResultListener listener;

    public interface LocationResultListener {
        void onLocationReceived(Location location);
    }

    public LocationHelper(Context context) {
        this.context = context;
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    public void requestLastLocation(LocationResultListener locationResultListener) {
        this.listener = locationResultListener;
        // context must be an Activity, or the cast throws; passing the activity scopes the success
        // listener to that activity's lifecycle.
        this.fusedLocationClient.getLastLocation().addOnSuccessListener((Activity) this.context, new LocationCallbackImpl(this, locationResultListener));
    }

    public void stopLocationUpdates() {
        FusedLocationProviderClient fusedLocationProviderClient = this.fusedLocationClient;
        if (fusedLocationProviderClient != null) {
            LocationCallback callback = this.locationCallback;
            // Nothing is removed unless locationCallback has been set, and in that case the
            // listener is also kept.
            if (callback != null) {
                this.listener = null;
                fusedLocationProviderClient.removeLocationUpdates(callback);
            }
        }
    }

}
