// Stand-in for Google Play services' Google sign-in client, which needs Play services and a Google
// account on the device. Without them nobody is signed in: a silent sign-in fails, and the sign-in
// screen (SignInHubActivity) answers cancelled.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The Google sign-in client of an activity: signed out. */
public class GoogleSignInClient {

    private final Activity activity;

    GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    /** Signs in the last account without asking: there is none. */
    public Task<GoogleSignInAccount> silentSignIn() {
        return Tasks.forException(new IllegalStateException("Sign in required"));
    }

    /** The intent of the sign-in screen, started for a result. */
    public Intent getSignInIntent() {
        return new Intent(activity, SignInHubActivity.class);
    }
}
