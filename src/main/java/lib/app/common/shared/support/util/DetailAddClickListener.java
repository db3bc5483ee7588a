package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

/** The add button of a DetailAddStepperView: opens the stepper and publishes a count of 1. */
public final class DetailAddClickListener implements View.OnClickListener {

    public final DetailAddStepperView view;

    public DetailAddClickListener(DetailAddStepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showQuantityStepper();
        view.quantityEvent.setData(new QuantityChange(1, true));
        view.quantitySubject.onNext(view.quantityEvent);
    }
}
