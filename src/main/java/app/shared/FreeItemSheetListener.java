package app.shared;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The free item sheet of the cart's coupon: confirm makes the item chosen the cart's free item and
 * has the cart validated with it; cancel ("no thanks") leaves the cart without one. Either way the
 * sheet can open again later.
 */
public final class FreeItemSheetListener implements AppDialogs.FreeItemListener {

    public final CartFragment fragment;

    /** Set by cancel, read when the sheet closes. */
    public final boolean[] undoPressed;

    public FreeItemSheetListener(CartFragment fragment, boolean[] undoPressed) {
        this.fragment = fragment;
        this.undoPressed = undoPressed;
    }

    @Override
    public void onCancel() {
        undoPressed[0] = true;
    }

    @Override
    public void onConfirm() {
        undoPressed[0] = false;
    }

    @Override
    public void onItemSelected(FreeItems freeItem) {
        fragment.bottomSheetDialog = null;
        fragment.setFreeItem(undoPressed[0] ? null : freeItem);
        if (!undoPressed[0]) {
            // The cart is validated again with the free item, which applies the coupon.
            fragment.requestCartRefresh();
        }
    }
}
