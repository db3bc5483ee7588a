/*
 * Raises a DetailAddStepperView's count by one when its plus button is tapped. It updates the
 * view's shared quantityEvent and re-emits it on quantitySubject for the view's subscribers.
 */
package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

/** The "+" of a DetailAddStepperView: publishes the count plus one while it is below maxQty. */
public final class DetailIncreaseClickListener implements View.OnClickListener {

    public final DetailAddStepperView view;

    public DetailIncreaseClickListener(DetailAddStepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantityEvent.peekContent().getQuantity();
        // At the limit the tap does nothing. For example, with a count of 3 and maxQty 3, nothing
        // is emitted.
        if (quantity < view.maxQty) {
            // The same event object is updated and emitted again; no new event is created.
            view.quantityEvent.setData(new QuantityChange(quantity + 1, true));
            view.quantitySubject.onNext(view.quantityEvent);
        }
    }
}
