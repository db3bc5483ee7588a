/*
 * Animation listener for a fragment that reacts only to the end event. It posts work to the
 * container's queue; if the fragment is still marked as animating away, that work clears the mark
 * and passes the fragment and its after-animation state to v0 on the held p8. Start and repeat
 * events are ignored.
 */
package app.shared;

import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;

import app.shared.p8;

public class FragmentAnimationListener implements Animation.AnimationListener {
    public final p8 fragmentManager;
    public final Fragment fragment;
    public final ViewGroup container;

    public FragmentAnimationListener(p8 fragmentManager, ViewGroup container, Fragment fragment) {
        this.fragmentManager = fragmentManager;
        this.container = container;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the work until the current animation callback has returned, instead of
        // running it inside onAnimationEnd.
        this.container.post(new Runnable() {
            @Override
            public void run() {
                // Because the mark is cleared first, a later run finds null and does nothing, so
                // v0 runs at most once per mark.
                if (FragmentAnimationListener.this.fragment.getAnimatingAway() != null) {
                    FragmentAnimationListener.this.fragment.setAnimatingAway(null);
                    p8 fragmentManagerImpl = FragmentAnimationListener.this.fragmentManager;
                    Fragment fragment = FragmentAnimationListener.this.fragment;
                    fragmentManagerImpl.v0(fragment, fragment.getStateAfterAnimating(), 0, 0, false);
                }
            }
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
