/*
 * Reacts to the answer of an order request. Both outcomes hide the loader and refresh the pay
 * area, and a failure stops there. On success it logs the purchase, writes the payment
 * preferences, drops the coupon and deal, and clears the cart. Only after clearCart finishes on
 * the io scheduler does it navigate, back on the main thread.
 */
package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

import app.shared.AnalyticsEvents;
import app.shared.AppPreferences;
import app.shared.CartRepository;
import app.shared.StringUtils;
import app.shared.TaskSchedulers;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The order request answered. A taken order empties the local cart and its coupon, remembers the
 * method paid with, and goes on to the provider's payment page when it is still to be paid there,
 * else to the order's status. A refused one shows the failure dialog with its actions.
 */
public class PaymentStatusObserver implements Observer<Result<OrderInfo>> {

    public final CheckOutFragment fragment;

    public PaymentStatusObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<OrderInfo> result) {
        // A view already gone, or no result, ends here without touching the UI.
        if (fragment.getView() == null || result == null) {
            return;
        }
        fragment.hideProgress();
        fragment.updatePaymentSection();
        if (!result.isSuccessful()) {
            fragment.handleOrderFailure(result.getFailureResponse(), false);
            return;
        }
        OrderInfo order = result.getData();
        CartRepository cart = fragment.checkoutViewModel.repository.appContainer.cartRepository;
        // Logged before the coupon code is emptied below, so the purchase still carries the coupon
        // used.
        AnalyticsEvents.logPurchase(order, cart.getCurrency(), AppPreferences.getInstance().getCouponCode());
        // LAST_PAYMENT_METHOD_ID takes the fragment's paymentMethodId as it is now.
        AppPreferences.getInstance().sharedPreferences.edit()
                .putBoolean("IS_ONE_TIME_PAYMENT_DONE", true)
                .putInt("LAST_PAYMENT_METHOD_ID", fragment.paymentMethodId).apply();
        AppPreferences.getInstance().setCouponCode("");
        AppPreferences.getInstance().saveDeal(null);
        cart.clear();
        SavedAddress address = fragment.addressViewModel.getSelectedAddress();
        // True only for delivery type 1 with a store whose address subtype is "STORE" in any case.
        // For example, type 1 with subtype "store" gives true; type 1 with no store, or any other
        // type, gives false.
        boolean pickupStore = address != null && address.getDeliveryType() == 1 && address.getStore() != null
                && "STORE".equalsIgnoreCase(address.getStore().getAddressSubType());
        // If clearCart throws, the error is printed and no screen opens.
        Completable.fromAction(cart::clearCart).subscribeOn(TaskSchedulers.io).observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (!StringUtils.isEmpty(order.getPaymentUrl())) {
                        // The provider's page gets the order type, the reorder flag, whether an
                        // order id was set, the pickup flag and the store instructions; the empty
                        // strings and false are passed as they stand.
                        fragment.host.openPaymentPage(order.getPaymentUrl(), fragment.orderType, "", false, fragment.isReorder,
                                !StringUtils.isEmpty(fragment.orderId), "", pickupStore, fragment.storeInstructions);
                    } else {
                        // With no payment URL, the status screen gets the order's id and whether
                        // it is paid.
                        fragment.host.showOrderStatus(order.getId(), order.isPaid(), pickupStore);
                    }
                }, Throwable::printStackTrace);
    }
}
