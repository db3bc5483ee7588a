package app.shared;

import androidx.lifecycle.Observer;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.feedback.FeedbackFragment;

/** The orders to give feedback on: the latest is the one rated unless one is chosen; with none, a message. */
public class OrderHistoryObserver implements Observer<OrderHistoryResponse> {

    public final FeedbackFragment fragment;

    public OrderHistoryObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryResponse response) {
        fragment.hideProgress();
        if (fragment.orderHistory == null && !response.getOrders().isEmpty()) {
            fragment.orderHistory = response.getOrders().get(0);
        }
        fragment.bindOrder(fragment.orderHistory);
        if (fragment.orderHistory == null) {
            fragment.showMessage(fragment.getString(R.string.no_orders_to_rate));
        }
    }
}
