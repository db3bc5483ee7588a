package app.shared;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Asks the user for permissions; the result reaches the activity (and the screens it forwards it to). */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void request(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
