package app.shared;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in for the login screen: opens Google's sign-in screen (request code 1) and hands its
 * answer, the account or a failure, to the callback.
 */
public class GoogleSignInHelper {

    public static final int REQUEST_CODE = 1;

    public final GoogleSignInClient client;
    public final Callback callback;

    public GoogleSignInHelper(Activity activity, Callback callback) {
        this.callback = callback;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        this.client = GoogleSignIn.getClient(activity, options);
    }

    public void login(Activity activity) {
        activity.startActivityForResult(client.getSignInIntent(), REQUEST_CODE);
    }

    /** The sign-in screen's answer. */
    public void onActivityResult(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                callback.onSignedIn(task.getResult());
            } else {
                callback.onSignInFailed();
            }
        });
    }

    /** Hears the Google account signed in, or the failure. */
    public interface Callback {
        void onSignedIn(GoogleSignInAccount account);

        void onSignInFailed();
    }
}
