package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

/**
 * The "−" of a ListAddStepperView: while the count is above 0, publishes it minus one and tells
 * the listener; reaching 0 shows the "add" pill again.
 */
public final class ListRemoveClickListener implements View.OnClickListener {

    public final ListAddStepperView view;

    public ListRemoveClickListener(ListAddStepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantityEvent.peekContent().getQuantity();
        if (quantity > 0) {
            if (quantity == 1) {
                view.showAddStepper();
            }
            view.quantityEvent.setData(new QuantityChange(quantity - 1, false));
            view.quantitySubject.onNext(view.quantityEvent);
            if (view.listener != null) {
                view.listener.onQuantityDecreased(quantity - 1);
            }
        }
    }
}
