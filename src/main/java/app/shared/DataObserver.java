/*
 * Consumes each deal-item event once and pushes a new item screen onto the host activity's back
 * stack in the full-menu container. The new screen gets the chosen link and the product details
 * that the deal fragment currently holds.
 */
package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.ui.productdetail.deal.DealConfigurableProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealProductDetailFragment;
import com.sydevan.me.ui.productdetail.deal.DealSimpleProductDetailFragment;

/**
 * Opens the customize screen of a deal's item over the deal: the configurable one for an item
 * with option groups (size, crust...), the bundle one for an item with bundle groups.
 */
public final class DataObserver implements Observer<Event<ProductLinks>> {

    public final DealProductDetailFragment fragment;

    public DataObserver(DealProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductLinks> event) {
        // Nothing opens for a null event, an event already handled, or a fragment with no
        // activity, so one event never pushes a second screen.
        if (event == null || event.isAlreadyHandled() || fragment.getActivity() == null) {
            return;
        }
        ProductLinks link = event.getData();
        // A null or empty option list falls through to the simple screen, while an item with, say,
        // two option groups opens the configurable one. Either way the activity must implement
        // LanguageHost or the cast throws.
        if (link.getConfigurableProductOptions() != null && link.getConfigurableProductOptions().size() > 0) {
            DealConfigurableProductDetailFragment screen = new DealConfigurableProductDetailFragment();
            screen.productLinks = link;
            screen.productDto = fragment.productDetails;
            ((LanguageHost) fragment.getActivity()).addFragmentToBackStack(R.id.fl_full_menu_container, screen,
                    DealConfigurableProductDetailFragment.class.getSimpleName());
        } else {
            DealSimpleProductDetailFragment screen = new DealSimpleProductDetailFragment();
            screen.productLinks = link;
            screen.productDbDto = fragment.productDetails;
            ((LanguageHost) fragment.getActivity()).addFragmentToBackStack(R.id.fl_full_menu_container, screen,
                    DealSimpleProductDetailFragment.class.getSimpleName());
        }
    }
}
