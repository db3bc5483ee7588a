package app.core.lib.common.shared.util;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The edit was saved: the profile leaves its edit mode and shows the saved profile, numbers among it. */
public class ProfilePhoneObserver implements Observer<Event<UserModel>> {

    public final ProfileFragment fragment;

    public ProfilePhoneObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        event.getData();
        fragment.llButtons.setVisibility(View.GONE);
        fragment.transitionToViewMode();
        fragment.bindProfileData();
    }
}
