package app.shared;

import android.Manifest;

/** The permissions the app's location start asks for. */
public final class PermissionNames {

    /** The precise location. */
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

    private PermissionNames() {
    }
}
