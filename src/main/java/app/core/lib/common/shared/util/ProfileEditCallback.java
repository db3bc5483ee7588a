/*
 * Receives the result of the profile edit request and publishes it unchanged on merged live data
 * for observers.
 */
package app.core.lib.common.shared.util;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.shared.MergedLiveData;

/** The backend's answer to the profile's edit: the profile saved, or why not. */
public class ProfileEditCallback extends NetworkCallback<UserModel> {

    public final ProfileRepository repository;
    public final MergedLiveData<Result<UserModel>> liveData;

    public ProfileEditCallback(ProfileRepository repository, MergedLiveData<Result<UserModel>> liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<UserModel> result) {
        // Success and failure both go out as the same Result, so observers must check it
        // themselves.
        liveData.setValue(result);
    }
}
