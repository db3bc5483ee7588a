package app.shared;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment;

/** Once a picked item's picture has shrunk, starts its flight to the step's tab. */
public final class ScaleAnimationEndListener extends AnimatorListenerAdapter {
    public final ProductHeaderFragment fragment;
    public final AnimatorSet moveSet;

    public ScaleAnimationEndListener(ProductHeaderFragment fragment, AnimatorSet moveSet) {
        this.fragment = fragment;
        this.moveSet = moveSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        moveSet.start();
    }
}
