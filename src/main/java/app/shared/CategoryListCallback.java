/*
 * Receives the category list request's result and hands it, success or failure alike, to the live
 * event given at construction.
 */
package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.List;

/** Publishes the outcome of the menu's category list request. */
public class CategoryListCallback extends NetworkCallback<List<CategoryModel>> {
    private final LiveEvent<Result<List<CategoryModel>>> result;

    public CategoryListCallback(ConfigRepository repository, LiveEvent<Result<List<CategoryModel>>> result) {
        this.result = result;
    }

    @Override
    public void onResponse(Result<List<CategoryModel>> response) {
        // There is no isSuccessful check here, so observers also get failures and must read the
        // outcome from the Result.
        result.setValue(response);
    }
}
