package app.shared;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

/** The order history's state: its pages, the orders loaded, their failures and the order tapped. */
public class OrderHistoryViewModel extends ViewModel {

    public final OrderHistoryProvider provider;
    /** The orders loaded so far. */
    public final LiveEvent<OrderHistoryResponse> orderHistoryData = new LiveEvent<>();
    /** Failures of the history's requests. */
    public final LiveEvent<Event<FailureResponse>> statusData;
    /** The order tapped, to be opened once. */
    public final LiveEvent<Event<OrderHistoryList>> orderClicked = new LiveEvent<>();

    public OrderHistoryViewModel(OrderHistoryProvider provider) {
        this.provider = provider;
        statusData = provider.status;
    }

    /** An order of the list was tapped; only orders with a status reach here. */
    public void onOrderClicked(OrderHistoryList order, OrderHistoryList.OrderStatus status) {
        orderClicked.setValue(new Event<>(order));
    }
}
