package app.shared;

import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.order.OrderHistoryList;

/** Sends the user's feedback on an order. */
public class FeedbackViewModel extends ViewModel {

    public final AppContainer appContainer;

    public FeedbackViewModel(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    /**
     * Sends the rating, description and reason on the order: the history row's, else the order
     * info's; failedOrder tells feedback on an order that failed. The live data gets the answer.
     */
    public LiveEvent<Result<JsonObject>> submitFeedback(int rating, String description, String reason, OrderHistoryList order,
                                                        OrderInfo orderInfo, boolean failedOrder) {
        JsonObject feedback = new JsonObject();
        feedback.addProperty("orderId", order != null ? order.getId() : orderInfo != null ? orderInfo.getId() : null);
        feedback.addProperty("rating", rating);
        feedback.addProperty("reason", reason);
        feedback.addProperty("description", description);
        feedback.addProperty("failed", failedOrder);
        LiveEvent<Result<JsonObject>> result = new LiveEvent<>();
        appContainer.apiClient.service.submitFeedback(feedback).enqueue(new NetworkCallback<JsonObject>() {
            @Override
            public void onResponse(Result<JsonObject> answer) {
                result.setValue(answer);
            }
        });
        return result;
    }
}
