package app.shared;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

/** The base of the app's view models: their repository and the failures their requests report. */
public class BaseViewModel extends ViewModel {

    public final ConfigRepository repository;

    /** Failures of this view model's backend requests, each to be handled once. */
    public final LiveEvent<Event<FailureResponse>> failureEvent = new LiveEvent<>();

    public BaseViewModel(ConfigRepository repository) {
        this.repository = repository;
    }
}
