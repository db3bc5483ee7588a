package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

/**
 * The guest login's result: the new guest user is kept (the app then counts a user signed in) and
 * reaches the view model's user data; a failure reaches it as null.
 */
public class GuestLoginResultObserver implements Observer<Result<UserModel>> {

    public final SplashViewModel viewModel;

    public GuestLoginResultObserver(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<UserModel> result) {
        if (result.isSuccessful() && result.getData() != null) {
            viewModel.userData.setValue(result.getData());
            viewModel.repository.appContainer.configManager.saveUser(result.getData());
        } else {
            viewModel.userData.setValue(null);
        }
    }
}
