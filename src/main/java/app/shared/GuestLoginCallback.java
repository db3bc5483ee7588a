package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/** The backend's answer to the welcome screen's guest login, handed to the live data. */
public class GuestLoginCallback extends NetworkCallback<UserModel> {

    public final SplashRepository repository;
    public final LiveEvent<Result<UserModel>> result;

    public GuestLoginCallback(SplashRepository repository, LiveEvent<Result<UserModel>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<UserModel> response) {
        result.setValue(response);
    }
}
