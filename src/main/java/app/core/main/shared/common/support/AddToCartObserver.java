/*
 * Closes the sub-category deal screen through the fragment's host when AddToCartTask posts its
 * done event.
 */
package app.core.main.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/** Once the sub-category deal is in the cart, its screen closes. */
public final class AddToCartObserver implements Observer<Event<Boolean>> {

    public final SubCategoryPDPFragment fragment;

    public AddToCartObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // Null or already handled events are skipped, and so is a fragment whose view is gone, so
        // a late event does not go back from a screen already left.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        // The value itself is not used; any new event means the deal is in the cart.
        event.getData();
        fragment.host.navigateBack();
    }
}
