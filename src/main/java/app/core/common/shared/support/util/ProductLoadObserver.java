package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryConfigurablePDPFragment;

/**
 * Shows the loaded product of a sub-category deal's step with its options: the loader and any
 * error banner go, and the product keeps the state it carries in the deal (its chosen count and
 * customization), so the choices saved for it come back.
 */
public final class ProductLoadObserver implements Observer<Event<ProductDbDto>> {

    public final SubCategoryConfigurablePDPFragment fragment;

    public ProductLoadObserver(SubCategoryConfigurablePDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<ProductDbDto> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        ProductDbDto loaded = event.getData();
        fragment.hideProgress();
        fragment.showNetworkError("", false);
        if (fragment.product != null) {
            loaded.setCatId(fragment.product.getCatId());
            loaded.setSubCategoryListHelperUtil(fragment.product.getSubCategoryListHelperUtil());
            loaded.getSubCategoryListHelperUtil().selectedProduct = loaded;
        }
        fragment.product = loaded;
        fragment.setupCustomization(fragment.isCustomizeAgain);
    }
}
