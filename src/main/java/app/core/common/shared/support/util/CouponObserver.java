package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Shows on the coupon row the code the last validation of the cart used. */
public final class CouponObserver implements Observer<String> {

    public final CartFragment fragment;

    public CouponObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String couponCode) {
        fragment.cartAdapter.couponCode = couponCode;
    }
}
