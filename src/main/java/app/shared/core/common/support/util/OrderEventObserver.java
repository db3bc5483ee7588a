/*
 * Reacts to failure events for the order details screen: for each event not yet handled, it hides
 * the fragment's loader and then shows the failure's message.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;

/** The order could not be loaded: the reason shows. */
public class OrderEventObserver implements Observer<Event<FailureResponse>> {

    public final OrderDetailsFragment fragment;

    public OrderEventObserver(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // A null or already handled event changes nothing, so the loader stays as it was.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        fragment.showMessage(event.getData().getMessage());
    }
}
