package app.shared.modules.core.support.common;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;

/** The user's latest order still on its way: home shows its status. */
public class OrderStatusObserver implements Observer<OrderHistoryList> {
    public final HomeFragment fragment;

    public OrderStatusObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryList value) {
        fragment.setOrderHistory(value);
    }
}
