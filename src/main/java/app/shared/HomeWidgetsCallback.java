package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * The home screen's widgets the backend sent, or its failure. The page is kept as the one last
 * loaded, its promo as the promo to show, and the load's outcome as the home status.
 */
public class HomeWidgetsCallback extends NetworkCallback<HomeWidgetsResult> {
    public final AppRepository repository;
    public final LiveEvent<Event<HomeWidgetsResult>> result;
    public final LiveEvent<Event<FailureResponse>> failureEvent;

    public HomeWidgetsCallback(AppRepository repository, LiveEvent<Event<HomeWidgetsResult>> result, LiveEvent<Event<FailureResponse>> failureEvent) {
        this.repository = repository;
        this.result = result;
        this.failureEvent = failureEvent;
    }

    @Override
    public void onResponse(Result<HomeWidgetsResult> answer) {
        repository.dataManager.preferences.sharedPreferences.edit().putString("HOME_STATUS", answer.isSuccessful() ? "success" : "failure").apply();
        if (answer.isSuccessful()) {
            repository.dataManager.homeConfigRepository.homeConfigData.setValue(answer.getData());
            repository.dataManager.homeConfigRepository.promoData.setValue(answer.getData().promo);
            result.setValue(new Event<>(answer.getData()));
        } else {
            failureEvent.setValue(new Event<>(answer.getFailureResponse()));
        }
    }
}
