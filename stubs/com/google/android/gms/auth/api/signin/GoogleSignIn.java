// Stand-in for Google Play services' Google sign-in entry point (needs Play services on the device).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Creates the sign-in client and reads the sign-in screen's answer. */
public final class GoogleSignIn {

    /** The extra of the sign-in screen's answer holding the account's id, email and name. */
    public static final String EXTRA_ACCOUNT = "googleSignInAccount";

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The account in the sign-in screen's answer, or a failed task when it holds none. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String[] account = data == null ? null : data.getStringArrayExtra(EXTRA_ACCOUNT);
        if (account == null || account.length != 3) {
            return Tasks.forException(new IllegalStateException("Sign in cancelled"));
        }
        return Tasks.forResult(new GoogleSignInAccount(account[0], account[1], account[2]));
    }
}
