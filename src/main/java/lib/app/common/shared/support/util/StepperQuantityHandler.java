package lib.app.common.shared.support.util;

import com.sydevan.me.ui.custonviews.StepperView;

import io.reactivex.functions.Consumer;

/** Shows a StepperView's new count in both its title and its quantity text. */
public final class StepperQuantityHandler implements Consumer<Integer> {

    public final StepperView view;

    public StepperQuantityHandler(StepperView view) {
        this.view = view;
    }

    @Override
    public void accept(Integer quantity) {
        view.titleText.setText("" + quantity);
        view.quantityText.setText("" + quantity);
    }
}
