package app.core.lib.common.shared.util;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.shared.AppContainer;
import app.shared.LiveEvent;

/** The profile's repository: the signed-in user's profile from the backend, and the app's settings. */
public class ProfileRepository {

    public final AppContainer dataManager;

    public ProfileRepository(AppContainer dataManager) {
        this.dataManager = dataManager;
    }

    /** Loads the user's profile; the live data gets it, or why it could not be loaded. */
    public LiveEvent<Result<UserModel>> loadProfile() {
        LiveEvent<Result<UserModel>> profile = new LiveEvent<>();
        dataManager.apiClient.service.getProfile().enqueue(new NetworkCallback<UserModel>() {
            @Override
            public void onResponse(Result<UserModel> result) {
                profile.setValue(result);
            }
        });
        return profile;
    }
}
