package app.shared;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Checks that the device's location is on once the location permission is held: the screen goes on
 * with its request, or the location settings open (request 900) for the user to turn it on.
 */
public class GpsHelper {
    public final GpsListener listener;

    /** The screen waiting for the location. */
    public interface GpsListener {

        /** The permission for the request (100 location, 101 camera) is held and, for 100, the location is on. */
        void onRequestResult(int requestCode);

        /** Starts the intent from the screen, its result coming back with the request code. */
        void launchIntentForResult(int requestCode, Intent intent);
    }

    public GpsHelper(GpsListener listener) {
        this.listener = listener;
    }

    /** Goes on with the request when the location is on, else opens the location settings (900). */
    public void check(Activity activity, int requestCode) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (enabled) {
            listener.onRequestResult(requestCode);
        } else {
            listener.launchIntentForResult(900, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }
}
