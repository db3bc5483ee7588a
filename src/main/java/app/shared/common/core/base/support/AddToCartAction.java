package app.shared.common.core.base.support;

import android.view.View;

import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.ui.home.menu.menu.MenuListFragment;

import app.shared.AppResources;
import io.reactivex.functions.Action;

/** No image could be loaded for a product added to the cart: its placeholder flies to the cart instead. */
public class AddToCartAction implements Action {
    private final MenuListFragment fragment;
    private final ProductDbDto product;
    private final View view;

    public AddToCartAction(MenuListFragment fragment, ProductDbDto product, View view) {
        this.fragment = fragment;
        this.product = product;
        this.view = view;
    }

    @Override
    public void run() {
        new AddToCartSuccess(fragment, view, product).accept(AppResources.getInstance().getDrawable(R.drawable.placeholder_bg));
    }
}
