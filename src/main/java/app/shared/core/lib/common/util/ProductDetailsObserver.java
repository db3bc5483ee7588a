package app.shared.core.lib.common.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.simple.SimpleProductDetailFragment;

/**
 * Shows a loaded bundle product: the loader and any error go, and its option groups are set up,
 * with the choices of the edited cart line when the screen edits one.
 */
public final class ProductDetailsObserver implements Observer<Event<ProductDbDto>> {

    public final SimpleProductDetailFragment fragment;

    public ProductDetailsObserver(SimpleProductDetailFragment fragment) {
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
        if (fragment.editMode && fragment.cartItem != null && fragment.cartItem.customization != null) {
            fragment.selectedOptionKey = fragment.cartItem.customization.toString();
        }
        fragment.setupSelection(fragment.selectedOptionKey);
    }
}
