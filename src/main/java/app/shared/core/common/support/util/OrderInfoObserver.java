/*
 * Hands each value to the order details fragment, hiding its loader first and then showing the
 * order.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.profile.orders.orderdetails.OrderDetailsFragment;

/** The order loaded: the details show it. */
public class OrderInfoObserver implements Observer<OrderInfo> {

    public final OrderDetailsFragment fragment;

    public OrderInfoObserver(OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderInfo orderInfo) {
        // The value is not checked, so null is passed on to showOrderInfo as it is.
        fragment.hideProgress();
        fragment.showOrderInfo(orderInfo);
    }
}
