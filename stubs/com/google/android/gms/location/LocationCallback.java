// Stand-in for Google Play services' LocationCallback (needs Play services on the device): hears
// the fixes the fused client delivers.
package com.google.android.gms.location;

/** Hears location updates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
