package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.AppDialogs;

/** The dialog of a coupon that applies to some items only: proceed checks out, review stays in the cart. */
public final class ItemWiseDialogCallback implements AppDialogs.DialogActionListener {

    public final CartFragment fragment;

    public ItemWiseDialogCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.itemWiseOfferDialog = null;
        fragment.proceedToCheckout();
    }

    @Override
    public void onNegative() {
        fragment.itemWiseOfferDialog = null;
    }
}
