package lib.app.core.common.support.util;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

/** The side menu's header follows the login state: the profile row when signed in, the login row for a guest. */
public class LoggedInObserver implements Observer<Boolean> {
    public final SideMenuBaseFragment fragment;

    public LoggedInObserver(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loggedIn) {
        boolean signedIn = loggedIn != null && loggedIn;
        fragment.rlLogin.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        fragment.rlGuestLogin.setVisibility(signedIn ? View.GONE : View.VISIBLE);
    }
}
