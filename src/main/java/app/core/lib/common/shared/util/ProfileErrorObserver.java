package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** A request of the profile failed: the progress indicator goes and the reason shows. */
public class ProfileErrorObserver implements Observer<Event<String>> {

    public final ProfileFragment fragment;

    public ProfileErrorObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<String> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        fragment.showMessage(event.getData());
    }
}
