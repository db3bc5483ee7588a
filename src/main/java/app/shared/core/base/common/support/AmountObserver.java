package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.CheckoutViewsModel;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The cart validated for the order: checkout keeps it and shows its amounts; the queued reloads
 * it answers are done, so paying is possible again. A cart with an item no longer available shows
 * the cart-changed alert.
 */
public class AmountObserver implements Observer<CartValidationResModel> {

    public final CheckOutFragment fragment;

    public AmountObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(CartValidationResModel validation) {
        fragment.pendingRequests.clear();
        fragment.cartValidation = validation;
        fragment.addressViewModel.checkoutViews = new CheckoutViewsModel(validation.getAmounts(), validation.getVat());
        fragment.renderAmountDetails(fragment.addressViewModel.checkoutViews);
        if (fragment.cartItems != null && fragment.checkoutViewModel.repository.appContainer.cartRepository.cartListIndex(validation, fragment.cartItems) != -1) {
            fragment.showCartChangedDialog(validation);
        }
        fragment.updatePaymentSection();
    }
}
