/*
 * Handles a free-items event for the cart screen. It stores the event's FreeItems on the fragment
 * and may copy the used coupon code. It then either opens the free-item bottom sheet or resets the
 * coupon and refreshes. It reads and writes the fragment's public fields directly, so
 * pendingFreeItem, couponCode, cartItems and bottomSheetDialog are state shared with the fragment.
 */
package app.shared;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.Objects;

public final class CartFreeItemsObserver implements ChangeObserver {
    public final CartFragment cartFragment;
    public final CartValidationResModel validationResult;

    @Override
    public final void onChanged(Object object) {
        CartFragment fragment = cartFragment;
        CartValidationResModel validation = validationResult;
        Event event = (Event) object;
        Objects.requireNonNull(fragment);
        // A null or already handled event changes nothing on the fragment.
        if (event != null && !event.isAlreadyHandled()) {
            fragment.pendingFreeItem = (FreeItems) event.getData();
            // For example, couponApplied 0 with freeCategoryId 5 copies the used code, while
            // freeCategoryId 0 leaves couponCode as it was.
            if (validation.getCouponApplied() == 0 && validation.getFreeCategoryId() > 0) {
                fragment.couponCode = validation.getUsedCouponCode();
            }
            FreeItems freeItems = fragment.pendingFreeItem;
            if (freeItems != null
                    && freeItems.getFreeItemDbDtoList() != null
                    && fragment.pendingFreeItem.getFreeItemDbDtoList().size() > 0) {
                // The sheet opens only when the cart is not empty and no sheet is already held in
                // bottomSheetDialog, so a second event cannot stack another sheet.
                if (fragment.cartItems.size() != 0 && fragment.bottomSheetDialog == null) {
                    // A fresh one-element array for each sheet gives the listener a mutable flag
                    // it can change from its callbacks.
                    boolean[] undoPressed = new boolean[]{false};
                    fragment.bottomSheetDialog = AppDialogs.showFreeItemSheet(fragment.getActivity(), fragment.selectedFreeItem, fragment.pendingFreeItem, false, new FreeItemSheetListener(fragment, undoPressed));
                }
            } else {
                // Reached when the FreeItems, or its list, is null or the list is empty.
                fragment.resetCouponAndRefresh();
            }
        }
    }

    public CartFreeItemsObserver(CartFragment cartFragment, CartValidationResModel validationResult) {
        this.cartFragment = cartFragment;
        this.validationResult = validationResult;
    }
}
