/*
 * Applies each quantity from a DetailAddStepperView's stream to the view, updating the number
 * shown and the add button's background.
 */
package lib.app.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import io.reactivex.functions.Consumer;

/** Shows a DetailAddStepperView's new count and greys its "+" at the maximum. */
public final class DetailQuantityHandler implements Consumer<QuantityChange> {

    public final DetailAddStepperView view;

    public DetailQuantityHandler(DetailAddStepperView view) {
        this.view = view;
    }

    @Override
    public void accept(QuantityChange change) {
        // Concatenation turns the int into text. Passing an int to setText would be read as a
        // string resource id.
        view.quantityText.setText("" + change.getQuantity());
        view.updateAddButtonBackground(change.getQuantity());
    }
}
