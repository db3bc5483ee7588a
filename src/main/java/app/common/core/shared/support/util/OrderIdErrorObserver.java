/*
 * Shows the order id's validation error on the track-order form and marks that field's stroke.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** The order id's error under its field; the field's stroke turns red. */
public class OrderIdErrorObserver implements Observer<Event<ValidationError>> {

    public final TrackOrderFragment fragment;

    public OrderIdErrorObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ValidationError> event) {
        // Skips null events, events already handled, and a fragment whose view has gone, so field
        // views are not touched while off screen.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        event.getData();
        // Every kind of ValidationError gets the same "enter order id" message here, unlike the
        // mobile number, which has two messages.
        fragment.showFieldError(fragment.neuOrderId, fragment.tvOrderIdError, fragment.getString(R.string.enter_order_id));
        fragment.updateFieldStroke(fragment.tvOrderIdError, fragment.neuOrderId, true);
    }
}
