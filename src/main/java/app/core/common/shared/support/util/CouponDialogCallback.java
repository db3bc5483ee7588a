package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.AppDialogs;

/**
 * The dialog of a coupon code entered but not applied: proceed checks out without the code; the
 * other button shows the coupon's offer.
 */
public final class CouponDialogCallback implements AppDialogs.DialogActionListener {

    public final CartFragment fragment;

    public CouponDialogCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.couponNotAppliedDialog = null;
        fragment.setCouponCode("");
        fragment.proceedToCheckout();
    }

    @Override
    public void onNegative() {
        fragment.couponNotAppliedDialog = null;
        fragment.applyDeal(0);
    }
}
