/*
 * Shows or hides the track-order fragment's progress indicator as the loading flag changes.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** Shows the progress indicator while a tracking request is under way. */
public class LoaderObserver implements Observer<Boolean> {

    public final TrackOrderFragment fragment;

    public LoaderObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Boolean.TRUE.equals treats a null value as false, so it hides the indicator instead of
        // failing to unbox.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
