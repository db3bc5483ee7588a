package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

/**
 * A page of the orders to give feedback on: it joins the pages loaded so far, the next page to load
 * moves on, and the live data gets all of them; a failure goes to the history's status.
 */
public class OrderFeedbackCallback extends NetworkCallback<OrderHistoryResponse> {

    public final OrderHistoryProvider provider;
    public final LiveEvent<OrderHistoryResponse> liveData;

    public OrderFeedbackCallback(OrderHistoryProvider provider, LiveEvent<OrderHistoryResponse> liveData) {
        this.provider = provider;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {
        if (result.isSuccessful()) {
            provider.addPage(result.getData());
            provider.page = result.getData().getNextPage();
            liveData.setValue(provider.getCachedResponse());
        } else {
            provider.status.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
