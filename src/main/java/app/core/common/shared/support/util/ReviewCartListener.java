package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.AppDialogs;

/** The sheet of items not available: review opens the cart's editor to remove them. */
public final class ReviewCartListener implements AppDialogs.DialogActionListener {

    public final CartFragment fragment;

    public ReviewCartListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.callbacks.openEditCart(fragment.validationResponse);
    }

    @Override
    public void onNegative() {
    }
}
