package app.core.common.shared.base.support;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.search.SearchItemFragment;

import app.shared.common.core.base.support.AddToCartSuccess;
import io.reactivex.functions.Consumer;

/**
 * The thumbnail of a product a search row added to the cart: the image flies from the row's
 * stepper to the search screen's cart bar (the bottom of the screen while the bar is hidden) and
 * fades out.
 */
public final class CartImageSuccessHandler implements Consumer<Drawable> {
    public final SearchItemFragment fragment;
    public final View addToCartView;
    public final ProductDbDto product;

    public CartImageSuccessHandler(SearchItemFragment fragment, View addToCartView, ProductDbDto product) {
        this.fragment = fragment;
        this.addToCartView = addToCartView;
        this.product = product;
    }

    @Override
    public void accept(Drawable image) {
        AddToCartSuccess.flyToCart(fragment, addToCartView, fragment.cvCart, product, image);
    }
}
