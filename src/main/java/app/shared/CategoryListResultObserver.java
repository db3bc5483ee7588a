package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.shared.common.core.base.support.MenuCache;

/**
 * Moves a category list result into the deal builder's category list (and the loaded categories'
 * ids and names into the menu cache); a failure publishes null there and the failure on the
 * failure event.
 */
public class CategoryListResultObserver implements Observer<Result<List<CategoryModel>>> {
    private final DealBuilderViewModel viewModel;

    public CategoryListResultObserver(DealBuilderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<List<CategoryModel>> result) {
        if (result.isSuccessful()) {
            MenuCache cache = viewModel.repository.dataManager.menuCache;
            List<Integer> ids = new ArrayList<>();
            if (result.getData() != null) {
                for (CategoryModel category : result.getData()) {
                    ids.add(category.getId());
                    cache.categoryNames.put(category.getId(), category.getName());
                }
            }
            cache.categoryIds.setValue(ids);
            viewModel.categoryList = result.getData();
            viewModel.categoryListLiveData.setValue(result.getData());
        } else {
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
            viewModel.categoryListLiveData.setValue(null);
        }
    }
}
