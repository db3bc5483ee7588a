package app.common.core.shared.support.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.data.model.order.OrderHistoryList;

import app.shared.LiveEvent;

/**
 * The track-order screen's state: the fields' errors, a failed check of the form, the tracking
 * request under way and its answer (following the last request sent).
 */
public class TrackOrderViewModel extends ViewModel {

    public final TrackOrderRepository repository;
    public final LiveEvent<Boolean> loaderState;
    public final LiveEvent<Event<ValidationError>> mobileNumberError = new LiveEvent<>();
    public final LiveEvent<Event<ValidationError>> orderIdError = new LiveEvent<>();
    /** FALSE each time the form is submitted with a field not valid. */
    public final LiveEvent<Event<Boolean>> validationFailed = new LiveEvent<>();
    /** The answer of the last tracking request. */
    public final LiveEvent<Event<Result<OrderHistoryList>>> trackOrderResult = new LiveEvent<>();
    /** The answer of the last tracking request sent, which trackOrderResult follows. */
    public LiveEvent<Result<OrderHistoryList>> trackOrderSource;
    public String screenName;

    public TrackOrderViewModel(TrackOrderRepository repository) {
        this.repository = repository;
        loaderState = repository.loading;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void logScreenView(Activity activity, String screenClass) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", screenClass);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** True for a signed-in user, false for a guest. */
    public boolean isLoggedIn() {
        return repository.dataSource.preferences.isLoggedIn();
    }
}
