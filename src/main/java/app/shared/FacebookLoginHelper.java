package app.shared;

import android.app.Activity;
import android.content.Intent;

/** Facebook login for the login screen: the login manager's outcome goes to the listener. */
public class FacebookLoginHelper {

    public final FacebookLoginListener listener;

    public FacebookLoginHelper(Activity activity, FacebookLoginListener listener) {
        this.listener = listener;
        FacebookLoginManager.getInstance().registerCallback(listener);
    }

    /** Hands the Facebook screen's answer to the login manager. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
