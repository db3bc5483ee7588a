// Stand-in for the Google Maps SDK's OnMapReadyCallback (the Maps SDK needs Google Play services):
// hears that the map can be used.
package com.google.android.gms.maps;

/** Hears that the map is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
