package app.core.common.shared.base.support;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import app.shared.AppResources;
import io.reactivex.functions.Action;

/** No thumbnail could be loaded for a product a search row added to the cart: its placeholder flies to the cart instead. */
public final class CartImageCompleteHandler implements Action {
    public final SearchItemFragment fragment;
    public final ProductDbDto product;
    public final View addToCartView;

    public CartImageCompleteHandler(SearchItemFragment fragment, ProductDbDto product, View addToCartView) {
        this.fragment = fragment;
        this.product = product;
        this.addToCartView = addToCartView;
    }

    @Override
    public void run() {
        new CartImageSuccessHandler(fragment, addToCartView, product).accept(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg));
    }
}
