package app.shared.core.base.common.support;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.shared.LiveEvent;

/** Passes on the answer of the order request: the order taken, or the failure with its actions. */
public class CallOrderCallback extends NetworkCallback<OrderInfo> {

    public final CheckoutRepository repository;
    public final LiveEvent<Result<OrderInfo>> orderEvent;

    public CallOrderCallback(CheckoutRepository repository, LiveEvent<Result<OrderInfo>> orderEvent) {
        this.repository = repository;
        this.orderEvent = orderEvent;
    }

    @Override
    public void onResponse(Result<OrderInfo> result) {
        orderEvent.setValue(result);
    }
}
