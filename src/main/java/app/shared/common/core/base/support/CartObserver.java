package app.shared.common.core.base.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import java.util.List;

/** Follows the local products with their cart lines and favourites, and merges them into the page's rows. */
public class CartObserver implements Observer<List<ProductTableDbDto>> {
    private final MenuListFragment fragment;

    public CartObserver(MenuListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<ProductTableDbDto> products) {
        fragment.productTables = products;
        fragment.updateProducts(false, products);
    }
}
