/*
 * Delivers order history network results to a LiveEvent and advances paging. On success it
 * publishes a new Result holding the response data and stores the response's next page in the
 * provider's page field. On failure it forwards the result as is and leaves the page unchanged.
 */
package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

public class OrderHistoryCallback extends NetworkCallback<OrderHistoryResponse> {

    public final OrderHistoryProvider pagination;
    public final LiveEvent liveData;

    public OrderHistoryCallback(OrderHistoryProvider pagination, LiveEvent liveData) {
        this.pagination = pagination;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {

        if (result.isSuccessful()) {
            liveData.setValue(new Result<>(result.getData()));
            pagination.page = result.getData().getNextPage();
        }
        else {
            liveData.setValue(result);
        }

    }

}
