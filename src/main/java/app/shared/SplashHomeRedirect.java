package app.shared;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * A signed-in user's video has played long enough: the splash hands on to home, once, while the
 * welcome screen still shows.
 */
public class SplashHomeRedirect implements Runnable {

    public final SplashVideoFragment fragment;

    public SplashHomeRedirect(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isResumed() && !fragment.requireActivity().isFinishing()) {
            fragment.host.onSplashComplete();
        }
    }
}
