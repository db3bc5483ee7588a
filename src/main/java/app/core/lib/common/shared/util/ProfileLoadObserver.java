/*
 * Ends the profile load: clears the loading flag, then saves and shows the user or emits the
 * failure's message as an error event.
 */
package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.profile.ProfileFragment;

/** The profile loaded: it is kept in the settings (now the backend's) and shown; a failure's reason shows. */
public class ProfileLoadObserver implements Observer<Result<UserModel>> {

    public final ProfileFragment fragment;

    public ProfileLoadObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        ProfileViewModel viewModel = fragment.profileViewModel;
        // Cleared first, on success and failure alike.
        viewModel.loading.setValue(Boolean.FALSE);
        if (result.isSuccessful()) {
            viewModel.repository.dataManager.preferences.saveUser(result.getData());
            fragment.bindProfileData();
        } else {
            // The failure's message goes out through the view model's error event rather than
            // straight to the screen.
            viewModel.errorEvent.setValue(new Event<>(result.getFailureResponse().getMessage()));
        }
    }
}
