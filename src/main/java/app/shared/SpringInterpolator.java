package app.shared;

import android.view.animation.Interpolator;

/**
 * A spring curve for view transitions: it overshoots the end value a little and settles on it
 * with a damped swing.
 */
public class SpringInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (1 - Math.exp(-6 * input) * Math.cos(4.5 * Math.PI * input));
    }
}
