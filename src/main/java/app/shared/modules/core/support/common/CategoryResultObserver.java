/*
 * Handles a loaded category for home, once per event and only while the fragment has a view. It
 * hides the loader, then either continues the deep link with the category or opens the deal
 * builder. The deep-link data and the category id are fixed when the observer is made.
 */
package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.home.HomeFragment;

/** A deal (sub-category) a banner or a deep link asked for arrived: its builder opens, or the deep link goes on with it. */
public class CategoryResultObserver implements Observer<Event<CategoryModel>> {
    public final HomeFragment fragment;
    public final DeepLinkPickupData pickupData;
    public final int categoryId;

    public CategoryResultObserver(HomeFragment fragment, DeepLinkPickupData pickupData, int categoryId) {
        this.fragment = fragment;
        this.pickupData = pickupData;
        this.categoryId = categoryId;
    }

    @Override
    public void onChanged(Event<CategoryModel> value) {
        if (value == null || value.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        CategoryModel category = value.getData();
        fragment.hideProgress();
        // Without deep-link data, the builder opens on the loaded category's parent id with the id
        // passed in at construction.
        if (pickupData != null) {
            fragment.loadProductOrCategory(pickupData, null, category);
        } else {
            fragment.homeHost.openDealBuilder(category.getParentId(), categoryId);
        }
    }
}
