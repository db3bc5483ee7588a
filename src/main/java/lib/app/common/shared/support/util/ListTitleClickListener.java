package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

/**
 * The title of a ListAddStepperView, its "add" pill at 0: opens the stepper, publishes a count of
 * 1 and tells the listener. At any other count a tap does nothing.
 */
public final class ListTitleClickListener implements View.OnClickListener {

    public final ListAddStepperView view;

    public ListTitleClickListener(ListAddStepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.quantityEvent.peekContent().getQuantity() == 0) {
            view.showQuantityStepper();
            view.quantityEvent.setData(new QuantityChange(1, true));
            view.quantitySubject.onNext(view.quantityEvent);
            if (view.listener != null) {
                view.listener.onQuantityIncreased(1);
            }
        }
    }
}
