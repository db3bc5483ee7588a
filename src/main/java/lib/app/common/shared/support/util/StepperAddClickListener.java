package lib.app.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.StepperView;

/** The "+" of a StepperView: publishes the count plus one while it is below maxValue. */
public final class StepperAddClickListener implements View.OnClickListener {

    public final StepperView view;

    public StepperAddClickListener(StepperView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int quantity = view.quantitySubject.getValue().peekContent();
        if (quantity < view.maxValue) {
            view.quantitySubject.onNext(new Event<>(quantity + 1));
        }
    }
}
