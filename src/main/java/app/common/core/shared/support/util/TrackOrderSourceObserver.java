package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;

/** Hands the answer of the tracking request last sent to the view model's result, to be shown once. */
public class TrackOrderSourceObserver implements Observer<Result<OrderHistoryList>> {

    public final TrackOrderViewModel viewModel;

    public TrackOrderSourceObserver(TrackOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<OrderHistoryList> result) {
        viewModel.trackOrderResult.setValue(new Event<>(result));
    }
}
