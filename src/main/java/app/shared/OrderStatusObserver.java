/*
 * Shows a failed load's message on the feedback screen and stops its progress indicator, once for
 * each failure event.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.feedback.FeedbackFragment;

/** The orders to give feedback on could not be loaded: the reason shows. */
public class OrderStatusObserver implements Observer<Event<FailureResponse>> {

    public final FeedbackFragment fragment;

    public OrderStatusObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // A null event, or one whose isAlreadyHandled check is true, is skipped, so the same
        // failure is not shown a second time.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        fragment.showMessage(event.getData().getMessage());
    }
}
