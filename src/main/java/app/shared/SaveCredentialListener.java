package app.shared;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/** The signed-in user's sign-in was saved, or could not be: the login goes on where it leads. */
public class SaveCredentialListener implements OnCompleteListener<Void> {

    public final OnBoardingActivity activity;

    public SaveCredentialListener(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (!activity.isFinishing()) {
            activity.hideProgress();
            activity.navigateNext();
        }
    }
}
