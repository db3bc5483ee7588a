package app.core.common.shared.base.support;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import java.util.List;

import app.shared.CarhopStoreViewModel;
import app.shared.ChangeObserver;

/**
 * Follows the local product table (cart lines and customizations): keeps it on the screen, merges
 * it into the shown results and shows the cart summary in the screen's cart bar.
 */
public final class SearchStateObserver implements ChangeObserver<List<ProductTableDbDto>> {
    public final SearchItemFragment fragment;

    public SearchStateObserver(SearchItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> products) {
        fragment.products = products;
        fragment.updateProducts(products);
        CarhopStoreViewModel viewModel = fragment.menuViewModel;
        viewModel.updateCartSummary(products);
        fragment.setProductImage(viewModel.productImage.getValue().peekContent());
        fragment.updateTotalPrice(viewModel.totalPrice.getValue().peekContent());
        fragment.updateSavedAmount(viewModel.savedAmount.getValue().peekContent());
        fragment.updateCartCount(viewModel.itemCount.getValue().peekContent());
    }
}
