package app.shared;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.SocialLoginRequest;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * The login screen's Facebook login: its token signs in with the backend; a cancelled or failed
 * login says so and leaves the screen as it was.
 */
public class FacebookLoginListener implements FacebookLoginManager.Callback {

    public final OnBoardingFragment fragment;

    public FacebookLoginListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String accessToken) {
        SocialLoginRequest request = new SocialLoginRequest();
        request.setSocialKey(accessToken);
        request.setMedium("FB");
        fragment.loginViewModel.socialLogin(request);
    }

    @Override
    public void onCancel() {
        if (fragment.getView() != null) {
            fragment.hideProgress();
            fragment.showMessage(fragment.getString(R.string.login_cancelled));
        }
    }

    @Override
    public void onError(Exception error) {
        if (fragment.getView() != null) {
            fragment.hideProgress();
            fragment.showMessage(fragment.getString(R.string.txt_something_went_wrong));
        }
    }
}
