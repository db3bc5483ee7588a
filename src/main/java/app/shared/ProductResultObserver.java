package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

/**
 * Moves a product result into the deal builder's product live data as a new event; a failure
 * goes to the failure event.
 */
public class ProductResultObserver implements Observer<Result<ProductDbDto>> {
    private final DealBuilderViewModel viewModel;

    public ProductResultObserver(DealBuilderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<ProductDbDto> result) {
        if (result.isSuccessful()) {
            viewModel.productLiveData.setValue(new Event<>(result.getData()));
        } else {
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
