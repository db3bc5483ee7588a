/*
 * Consumer fed by a ListAddStepperView's quantity stream: each change writes the count into the
 * view's text and passes the same count to the view's add-button update.
 */
package lib.app.common.shared.support.util;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

import io.reactivex.functions.Consumer;

/** Shows a ListAddStepperView's new count and greys its "+" at the maximum. */
public final class ListQuantityHandler implements Consumer<QuantityChange> {

    public final ListAddStepperView view;

    public ListQuantityHandler(ListAddStepperView view) {
        this.view = view;
    }

    @Override
    public void accept(QuantityChange change) {
        // Concatenating with "" passes a String, because TextView.setText with a bare int would be
        // read as a string resource id.
        view.quantityText.setText("" + change.getQuantity());
        view.updateAddButtonBackground(change.getQuantity());
    }
}
