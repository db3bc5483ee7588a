package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/** The home screen's widgets the backend sent, or its failure. */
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
        if (answer.isSuccessful()) {
            result.setValue(new Event<>(answer.getData()));
        } else {
            failureEvent.setValue(new Event<>(answer.getFailureResponse()));
        }
    }
}
