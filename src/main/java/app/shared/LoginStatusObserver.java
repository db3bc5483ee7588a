package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** A user signed in from the welcome screen (a guest login): the splash hands on to home. */
public class LoginStatusObserver implements Observer<Event<Boolean>> {

    public final SplashVideoFragment fragment;

    public LoginStatusObserver(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> status) {
        if (status != null && !status.isAlreadyHandled() && Boolean.TRUE.equals(status.getData())) {
            fragment.host.onSplashComplete();
        }
    }
}
