package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

/**
 * Shows a loaded configurable product: the loader and any error go, and the product's options are
 * set up, with the variant of the edited cart line when the screen edits one.
 */
public final class ProductDataObserver implements Observer<Event<ProductDbDto>> {

    public final ConfigurableProductDetailFragment fragment;

    public ProductDataObserver(ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        fragment.showErrorMessage("", false);
        fragment.product = event.getData();
        if (fragment.isEditMode && fragment.cartTable != null && fragment.cartTable.customization != null) {
            fragment.selectedVariantJson = fragment.cartTable.customization.toString();
        }
        fragment.applyVariantSelection(fragment.selectedVariantJson);
    }
}
