/*
 * Makes a view visible when an animation starts and, when it ends, starts the next animation held
 * by an AnimationChain on the same view, so animations run one after another.
 */
package app.shared;

import android.view.View;
import android.view.animation.Animation;

/**
 * AnimationListener that chains animations together.
 */
public class ChainedAnimationListener implements Animation.AnimationListener {
    public final AnimationChain holder;
    public final View targetView;

    public ChainedAnimationListener(AnimationChain holder, View targetView) {
        this.holder = holder;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // nextAnimation is read when the animation ends, not at construction, so a chain updated
        // in between is followed. Nothing starts when it is null.
        if (targetView != null && holder.nextAnimation != null) {
            targetView.startAnimation(holder.nextAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (targetView != null) {
            targetView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
