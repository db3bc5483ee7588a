package app.shared;

import android.view.animation.Animation;

/** A chain of animations: the one ChainedAnimationListener starts when the current one ends. */
public class AnimationChain {

    /** The animation to start next; null ends the chain. */
    public Animation nextAnimation;
}
