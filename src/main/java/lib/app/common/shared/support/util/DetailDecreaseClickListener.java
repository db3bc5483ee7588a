package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

/**
 * The "−" of a DetailAddStepperView: publishes the count minus one while it is above 0; reaching
 * 0 shows the add button again.
 */
public final class DetailDecreaseClickListener implements View.OnClickListener {

    public final DetailAddStepperView view;

    public DetailDecreaseClickListener(DetailAddStepperView view) {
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
        }
    }
}
