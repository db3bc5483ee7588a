// Stand-in for the Google Maps SDK's CameraPosition (the Maps SDK needs Google Play services): where
// the map looks.
package com.google.android.gms.maps.model;

/** The map camera's target and zoom. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
