// Stand-in for the Google Maps SDK's UiSettings (the Maps SDK needs Google Play services): the
// map's own controls.
package com.google.android.gms.maps;

/** Which of the map's own controls show. */
public final class UiSettings {
    public boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
