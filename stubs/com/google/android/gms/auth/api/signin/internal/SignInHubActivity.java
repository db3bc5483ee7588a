// Stand-in for Google Play services' sign-in screen, which needs Play services and a Google account
// on the device: with no account to choose, it answers cancelled at once.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;
import android.os.Bundle;

/** The Google sign-in screen: cancelled, with no account. */
public class SignInHubActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
