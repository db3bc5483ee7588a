package app.core.shared.common.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;

import java.util.List;

import app.shared.CarhopStoreViewModel;

/**
 * Follows the local products with their cart lines: recomputes the cart summary and shows it in
 * the menu's cart bar (count, total, savings, last product's image).
 */
public class ProductStatusObserver implements Observer<List<ProductTableDbDto>> {
    private final MenuFragment fragment;

    public ProductStatusObserver(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> products) {
        CarhopStoreViewModel viewModel = fragment.menuViewModel;
        viewModel.updateCartSummary(products);
        fragment.loadProductImage(viewModel.productImage.getValue().peekContent());
        fragment.updateTotalPrice(viewModel.totalPrice.getValue().peekContent());
        fragment.updateSavedAmount(viewModel.savedAmount.getValue().peekContent());
        fragment.updateCartCount(viewModel.itemCount.getValue().peekContent());
    }
}
