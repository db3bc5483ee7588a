package app.shared.core.base.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/** Hands the answer of the order request last sent to the view model's order result. */
public class OrderStatusObserver implements Observer<Result<OrderInfo>> {

    public final CheckoutViewModel viewModel;

    public OrderStatusObserver(CheckoutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<OrderInfo> result) {
        viewModel.orderResult.setValue(result);
    }
}
