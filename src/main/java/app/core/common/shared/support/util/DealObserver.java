package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Takes the offer of the coupon the last validation of the cart used. */
public final class DealObserver implements Observer<Deal> {

    public final CartFragment fragment;

    public DealObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Deal deal) {
        fragment.deal = deal;
    }
}
