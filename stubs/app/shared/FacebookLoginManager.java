// Stand-in for the Facebook SDK's LoginManager (the Facebook SDK is not served, and its login needs
// the Facebook app or a Facebook account): a login asked for ends cancelled, and is answered to the
// registered callback on the main thread.
package app.shared;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Collection;

/** The Facebook login manager: no Facebook account, so every login ends cancelled. */
public final class FacebookLoginManager {

    private static FacebookLoginManager instance;

    private Callback callback;
    /** Whether a Facebook session is open; a login never opens one here. */
    public boolean loggedIn;

    private FacebookLoginManager() {
    }

    public static synchronized FacebookLoginManager getInstance() {
        if (instance == null) {
            instance = new FacebookLoginManager();
        }
        return instance;
    }

    /** The callback that hears the outcome of the next login. */
    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void logOut() {
        loggedIn = false;
    }

    /** Asks for a login with the read permissions: it ends cancelled. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Callback current = callback;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(current::onCancel);
        }
    }

    /** The Facebook screen's answer: none is pending here. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Hears a login's outcome: its access token, a cancel, or an error. */
    public interface Callback {
        void onSuccess(String accessToken);

        void onCancel();

        void onError(Exception error);
    }
}
