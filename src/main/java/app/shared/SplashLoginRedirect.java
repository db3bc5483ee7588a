package app.shared;

import android.view.View;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/** The video's opening has played: the welcome screen's language and login choices fade in. */
public class SplashLoginRedirect implements Runnable {

    public final SplashVideoFragment fragment;

    public SplashLoginRedirect(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.clConstraint.getVisibility() != View.VISIBLE) {
            fragment.clConstraint.setAlpha(0f);
            fragment.clConstraint.setVisibility(View.VISIBLE);
            fragment.clConstraint.animate().alpha(1f).setDuration(300);
        }
    }
}
