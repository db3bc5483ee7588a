package app.shared.core.base.common.support;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import java.util.List;
import java.util.concurrent.Callable;

/** Reads the local cart's lines for checkout; run it off the main thread. */
public class CartLoadTask implements Callable<List<CartTable>> {

    public final CheckOutFragment fragment;

    public CartLoadTask(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public List<CartTable> call() {
        return fragment.checkoutViewModel.repository.appContainer.cartRepository.getCartItems();
    }
}
