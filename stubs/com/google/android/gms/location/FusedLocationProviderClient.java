// Stand-in for Google Play services' fused location client (needs Play services on the device): the
// last known fix comes from Android's LocationManager, so a fix set on the device reaches the app.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/** The device's position: its last known fix and updates of it. */
public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final List<LocationCallback> callbacks = new ArrayList<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix any of the device's providers has, or null without one. */
    @SuppressLint("MissingPermission")
    public Task<Location> getLastLocation() {
        Location best = null;
        if (locationManager != null) {
            for (String provider : locationManager.getAllProviders()) {
                Location location;
                try {
                    location = locationManager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    location = null;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        }
        return Tasks.forResult(best);
    }

    /** Sends the callback the device's fix on the looper when there is one, and keeps it for later ones. */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        callbacks.add(callback);
        Location last = getLastLocation().getResult();
        if (last != null) {
            new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
                if (callbacks.contains(callback)) {
                    callback.onLocationResult(new LocationResult(last));
                }
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }
}
