package app.common.core.shared.support.util;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;

import app.shared.LiveEvent;

/**
 * The answer of a tracking request: the order found, or why none was. The request is under way
 * from this callback's creation (it is made as the call is enqueued) to the answer.
 */
public class TrackOrderCallback extends NetworkCallback<OrderHistoryList> {

    public final TrackOrderRepository repository;
    public final LiveEvent<Result<OrderHistoryList>> liveData;

    public TrackOrderCallback(TrackOrderRepository repository, LiveEvent<Result<OrderHistoryList>> liveData) {
        this.repository = repository;
        this.liveData = liveData;
        repository.loading.setValue(Boolean.TRUE);
    }

    @Override
    public void onResponse(Result<OrderHistoryList> result) {
        repository.loading.setValue(Boolean.FALSE);
        liveData.setValue(result);
    }
}
