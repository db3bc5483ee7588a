// Stand-in for Google Play services' Smart Lock entry point (needs Play services on the device).
package com.google.android.gms.auth.api.credentials;

import android.app.Activity;

/** Creates the Smart Lock client of an activity. */
public final class Credentials {

    private Credentials() {
    }

    public static CredentialsClient getClient(Activity activity) {
        return new CredentialsClient(activity);
    }

    public static CredentialsClient getClient(Activity activity, CredentialsOptions options) {
        return new CredentialsClient(activity);
    }
}
