// Stand-in for Google Play services' LocationResult (needs Play services on the device): the fix
// an update delivers.
package com.google.android.gms.location;

import android.location.Location;

/** The fixes of one location update. */
public final class LocationResult {
    private final Location location;

    public LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
