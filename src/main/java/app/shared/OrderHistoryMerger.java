package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.order.OrderHistoryResponse;

/** Hands the orders of a page request to the view model's order history. */
public class OrderHistoryMerger implements Observer<OrderHistoryResponse> {

    public final OrderHistoryViewModel viewModel;

    public OrderHistoryMerger(OrderHistoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(OrderHistoryResponse response) {
        viewModel.orderHistoryData.setValue(response);
    }
}
