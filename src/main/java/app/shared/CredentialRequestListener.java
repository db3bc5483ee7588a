package app.shared;

import com.google.android.gms.auth.api.credentials.CredentialRequestResponse;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/**
 * The answer to the login screen's request for a saved sign-in, asked for once a run: a saved one
 * signs in; without one the login screen stays as it is.
 */
public class CredentialRequestListener implements OnCompleteListener<CredentialRequestResponse> {

    public final OnBoardingActivity activity;

    public CredentialRequestListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<CredentialRequestResponse> task) {
        LanguageHost.credentialHintShown = true;
        if (task.isSuccessful() && task.getResult() != null && !activity.isFinishing()) {
            activity.showProgress();
            activity.handleCredential(task.getResult().getCredential());
        }
    }
}
