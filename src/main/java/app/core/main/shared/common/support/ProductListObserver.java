package app.core.main.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import app.shared.DealBuilderViewModel;

/**
 * Moves a sub-category load into the deal builder's category live data as a new event; a failure
 * goes to the failure event.
 */
public final class ProductListObserver implements Observer<Result<CategoryModel>> {

    public final DealBuilderViewModel viewModel;

    public ProductListObserver(DealBuilderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<CategoryModel> result) {
        if (result.isSuccessful()) {
            viewModel.categoryLiveData.setValue(new Event<>(result.getData()));
        } else {
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
