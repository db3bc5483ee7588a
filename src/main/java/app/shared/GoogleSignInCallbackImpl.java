package app.shared;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The login screen's Google sign-in: the account signs in with the backend; a failure leaves the screen as it was. */
public class GoogleSignInCallbackImpl implements GoogleSignInHelper.Callback {

    public final OnBoardingFragment fragment;

    public GoogleSignInCallbackImpl(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSignedIn(GoogleSignInAccount account) {
        fragment.loginViewModel.socialLogin(fragment.buildSocialLoginRequest(account));
    }

    @Override
    public void onSignInFailed() {
        fragment.hideProgress();
    }
}
