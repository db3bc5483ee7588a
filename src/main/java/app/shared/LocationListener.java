package app.shared;

import android.content.Intent;

/**
 * A screen asking for the location (or camera) permission through {@link StringUtils}: it hears the
 * outcome of the request with its request code (100 location, 101 camera).
 */
public interface LocationListener extends GpsHelper.GpsListener {

    /**
     * The permission was refused; {@code showRationale} is true when the user may be asked again
     * with an explanation, false when the refusal is for good ("don't ask again").
     */
    void onLocationPermissionResult(boolean showRationale, int requestCode);

    /** The camera permission was refused (see {@link #onLocationPermissionResult}). */
    default void onLocationPermissionDenied(boolean showRationale) {
    }
}
