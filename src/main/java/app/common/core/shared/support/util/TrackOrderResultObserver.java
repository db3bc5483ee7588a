/*
 * Handles the answer to a tracking request. A found order goes to the host with its id and status;
 * otherwise the failure's message is shown.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** The tracking answer: the order found opens its live status; else the reason shows. */
public class TrackOrderResultObserver implements Observer<Event<Result<OrderHistoryList>>> {

    public final TrackOrderFragment fragment;

    public TrackOrderResultObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OrderHistoryList>> event) {
        // Skips null events, events already handled (so an answer is acted on once), and a
        // fragment whose view has gone.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        Result<OrderHistoryList> result = event.getData();
        // A successful result with no order data falls through to the else branch and shows the
        // failure response's message instead.
        if (result.isSuccessful() && result.getData() != null) {
            fragment.host.onOrderStatusSelected(result.getData().getId(), result.getData().getStatus());
        } else {
            fragment.showMessage(result.getFailureResponse().getMessage());
        }
    }
}
