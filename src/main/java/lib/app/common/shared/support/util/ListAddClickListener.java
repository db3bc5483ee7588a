package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

/**
 * The "+" of a ListAddStepperView: while the count is below maxQty, publishes it plus one and
 * tells the listener.
 */
public final class ListAddClickListener implements View.OnClickListener {

    public final ListAddStepperView view;

    public ListAddClickListener(ListAddStepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantityEvent.peekContent().getQuantity();
        if (quantity < view.maxQty) {
            view.quantityEvent.setData(new QuantityChange(quantity + 1, true));
            view.quantitySubject.onNext(view.quantityEvent);
            if (view.listener != null) {
                view.listener.onQuantityIncreased(quantity + 1);
            }
        }
    }
}
