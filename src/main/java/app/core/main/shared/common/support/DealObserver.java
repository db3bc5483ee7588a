/*
 * Watches the local products with their customizations and keeps on the fragment the one whose
 * product id matches the deal's. ProductLoadObserver then uses that customization to restore the
 * size and the choices.
 */
package app.core.main.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;

import java.util.List;

import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/** Follows the local cart: the sub-category deal's stored customization, once it has one. */
public final class DealObserver implements Observer<List<ProductTableDbDto>> {

    public final SubCategoryPDPFragment fragment;

    public DealObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> products) {
        // A null list is ignored.
        if (products == null) {
            return;
        }
        for (ProductTableDbDto product : products) {
            // Every match overwrites the previous one, so with several matches the last in the
            // list wins; with none, the earlier value stays.
            if (product.getCustomization() != null && product.getCustomization().customizationTableProductId == fragment.productId) {
                fragment.customizationTable = product.getCustomization();
            }
        }
    }
}
