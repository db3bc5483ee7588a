/*
 * Opens a product once its lookup comes back. With deep link data, the product goes to
 * loadProductOrCategory together with that data; otherwise the product detail screen opens with
 * the categoryId and productId given at construction. The progress shown while waiting is hidden
 * first on either path.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/** A product a banner or a deep link asked for arrived: its screen opens, or a deep link adds it to the cart. */
public class ProductObserver implements Observer<Event<ProductDbDto>> {
    public final HomeFragment fragment;
    public final DeepLinkPickupData pickupData;
    public final int categoryId;
    public final int productId;

    public ProductObserver(HomeFragment fragment, DeepLinkPickupData pickupData, int categoryId, int productId) {
        this.fragment = fragment;
        this.pickupData = pickupData;
        this.categoryId = categoryId;
        this.productId = productId;
    }

    @Override
    public void onChanged(Event<ProductDbDto> value) {
        // Events already handled, or arriving when the fragment has no view, are ignored.
        if (value == null || value.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        ProductDbDto product = value.getData();
        fragment.hideProgress();
        if (pickupData != null) {
            fragment.loadProductOrCategory(pickupData, product, null);
        } else {
            fragment.homeHost.openProductDetail(product, categoryId, productId);
        }
    }
}
