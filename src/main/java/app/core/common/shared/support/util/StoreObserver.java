package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** The address or store of the order changed: the cart takes its order mode and is validated again. */
public final class StoreObserver implements Observer<SavedAddress> {

    public final CartFragment fragment;

    public StoreObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(SavedAddress address) {
        fragment.updateOrderType(address);
        fragment.requestCartRefresh();
    }
}
