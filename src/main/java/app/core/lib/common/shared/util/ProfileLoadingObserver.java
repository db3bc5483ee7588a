/*
 * Shows the profile fragment's progress indicator for a true loading value and hides it for false
 * or null.
 */
package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/** Shows the progress indicator while the profile loads. */
public class ProfileLoadingObserver implements Observer<Boolean> {

    public final ProfileFragment fragment;

    public ProfileLoadingObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Boolean.TRUE.equals treats a null value as not loading instead of failing on unboxing.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
