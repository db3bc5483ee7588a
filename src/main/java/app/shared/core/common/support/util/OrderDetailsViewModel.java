package app.shared.core.common.support.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.sydevan.me.App;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.shared.AppContainer;
import app.shared.LiveEvent;

/** The order details' state: the order loaded by its id, and why a load failed. */
public class OrderDetailsViewModel extends ViewModel {

    public final AppContainer appContainer;
    /** Why the last load failed, to be shown once. */
    public final LiveEvent<Event<FailureResponse>> orderResult = new LiveEvent<>();

    public OrderDetailsViewModel(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    /** Reports the screen as viewed. */
    public void attach(Activity activity, String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Order Details");
        bundle.putString("screen_class", screenName);
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** Loads the order with the id: the live data gets it, a failure goes to orderResult. */
    public LiveEvent<OrderInfo> fetchOrderInfo(String orderId) {
        LiveEvent<OrderInfo> order = new LiveEvent<>();
        appContainer.apiClient.service.getOrderInfo(orderId).enqueue(new NetworkCallback<OrderInfo>() {
            @Override
            public void onResponse(Result<OrderInfo> result) {
                if (result.isSuccessful() && result.getData() != null) {
                    order.setValue(result.getData());
                } else {
                    orderResult.setValue(new Event<>(result.getFailureResponse()));
                }
            }
        });
        return order;
    }
}
