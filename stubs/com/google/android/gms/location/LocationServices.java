// Stand-in for Google Play services' fused location provider (needs Play services on the device):
// hands out a client that answers from Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

/** The entry point to the fused location client. */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
