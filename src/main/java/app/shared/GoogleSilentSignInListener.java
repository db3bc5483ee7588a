/*
 * Finishes a silent Google sign-in. On success, the account becomes a social login request sent
 * through the onboarding screen's login view model, which then reports progress and the user. On
 * failure, only the host's progress indicator is hidden.
 */
package app.shared;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/** The silent Google sign-in of a saved Google sign-in: the account signs in with the backend. */
public class GoogleSilentSignInListener implements OnCompleteListener<GoogleSignInAccount> {

    public final OnBoardingFragment fragment;

    public GoogleSilentSignInListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<GoogleSignInAccount> task) {
        // The result is read only after isSuccessful(). A failed task leaves the progress shown
        // unless the host activity is a LanguageHost.
        if (task.isSuccessful()) {
            fragment.loginViewModel.socialLogin(fragment.buildSocialLoginRequest(task.getResult()));
        } else if (fragment.getActivity() instanceof LanguageHost) {
            ((LanguageHost) fragment.getActivity()).hideProgress();
        }
    }
}
