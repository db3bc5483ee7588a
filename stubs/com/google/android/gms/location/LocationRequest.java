// Stand-in for Google Play services' LocationRequest (needs Play services on the device): how
// often and how precisely fixes are wanted.
package com.google.android.gms.location;

/** What location updates are asked for. */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public int priority = PRIORITY_HIGH_ACCURACY;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}
