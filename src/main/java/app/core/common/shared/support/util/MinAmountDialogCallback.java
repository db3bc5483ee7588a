package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.shared.AppDialogs;

/** The minimum-order dialog: explore menu goes to the menu to add more; dismiss stays in the cart. */
public final class MinAmountDialogCallback implements AppDialogs.DialogActionListener {

    public final CartFragment fragment;

    public MinAmountDialogCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.callbacks.openExploreMenu();
    }

    @Override
    public void onNegative() {
    }
}
