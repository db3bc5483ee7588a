/*
 * Runs when a reorder task posts to its live data, after the product was saved to the cart or the
 * deal was handed on. It hides the home screen's progress and then goes to the cart or to the deal
 * builder. The route depends only on whether product or category was given at construction; the
 * posted value itself is ignored.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * A deep link's product was added to the cart: the cart opens with the link's coupon; a deal was
 * linked: its builder opens.
 */
public class ReorderItemObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final ProductDbDto product;
    public final CategoryModel category;
    public final DeepLinkPickupData deepLinkData;

    public ReorderItemObserver(HomeFragment fragment, ProductDbDto product, CategoryModel category, DeepLinkPickupData deepLinkData) {
        this.fragment = fragment;
        this.product = product;
        this.category = category;
        this.deepLinkData = deepLinkData;
    }

    @Override
    public void onChanged(Object saved) {
        fragment.hideProgress();
        // When both product and category are set, the product wins; when neither is set, only the
        // progress hides.
        if (product != null) {
            fragment.homeHost.openCart();
            fragment.refreshCartFragment(deepLinkData);
        } else if (category != null) {
            fragment.homeHost.openDealBuilder(category.getParentId(), category.getId());
        }
    }
}
