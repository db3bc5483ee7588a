package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.AppDialogs;

/** The sheet of a coupon used up: review drops the coupon and validates the cart again. */
public final class CouponExhaustListener implements AppDialogs.DialogActionListener {

    public final CartFragment fragment;

    public CouponExhaustListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.couponExhaustDialog = null;
        fragment.resetCouponAndRefresh();
    }

    @Override
    public void onNegative() {
        fragment.couponExhaustDialog = null;
    }
}
