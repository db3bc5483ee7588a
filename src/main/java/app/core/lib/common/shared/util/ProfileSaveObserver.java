package app.core.lib.common.shared.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/** The edit's answer: the profile saved is kept in the settings and shown once; a refusal's reason shows. */
public class ProfileSaveObserver implements Observer<Result<UserModel>> {

    public final ProfileViewModel viewModel;

    public ProfileSaveObserver(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        if (result.isSuccessful()) {
            viewModel.repository.dataManager.preferences.saveUser(result.getData());
            viewModel.editProfileResult.setValue(new Event<>(result.getData()));
        } else {
            viewModel.errorEvent.setValue(new Event<>(result.getFailureResponse().getMessage()));
        }
    }
}
