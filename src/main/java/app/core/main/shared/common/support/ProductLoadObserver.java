package app.core.main.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.ui.productdetail.subcategory.SubCategoryPDPFragment;

/**
 * Takes what a sub-category deal loads: first the deal with its sizes (the size comes back from
 * the cart line edited or the deal's stored customization, else the size chooser opens), then
 * the products of the chosen size, whose steps are then built.
 */
public final class ProductLoadObserver implements Observer<Event<CategoryModel>> {

    public final SubCategoryPDPFragment fragment;

    public ProductLoadObserver(SubCategoryPDPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<CategoryModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        CategoryModel loaded = event.getData();
        fragment.hideProgress();
        String saved = null;
        String savedData = null;
        if (fragment.cartItem != null && !fragment.customizeAgain) {
            saved = fragment.cartItem.getCustomization();
            savedData = fragment.cartItem.getCustomizationData();
        } else if (fragment.customizationTable != null && !fragment.customizeAgain) {
            saved = fragment.customizationTable.getCustomization();
            savedData = fragment.customizationTable.getCustomizationData();
        }
        if (fragment.defaultCategory == null) {
            fragment.defaultCategory = loaded;
            fragment.initCategory(loaded);
            fragment.applyCustomization(true, saved, savedData);
        } else {
            fragment.customizationHelper.subCategory = loaded;
            fragment.applyCustomization(false, saved, savedData);
        }
    }
}
