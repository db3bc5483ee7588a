package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/** Shows on the coupon row what the applied coupon gives, or nothing. */
public final class CouponNotesObserver implements Observer<String> {

    public final CartFragment fragment;

    public CouponNotesObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String notes) {
        fragment.cartAdapter.couponNotes = notes;
        fragment.cartAdapter.notifyDataSetChanged();
    }
}
