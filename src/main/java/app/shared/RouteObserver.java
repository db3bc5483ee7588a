package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/**
 * The app configuration after a login from the location screen (kept by ResponseCallback): home
 * opens, told whether the user has an address or store saved to order with.
 */
public class RouteObserver implements Observer<Result<ConfigHolder>> {

    public final OnBoardingActivity activity;

    public RouteObserver(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Result<ConfigHolder> result) {
        activity.openHomeAndFinish(AppPreferences.getInstance().getSavedAddress() != null);
    }
}
