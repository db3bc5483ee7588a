/*
 * Turns one category's network answer into menu rows for the cache and the page. A success names
 * each product after the matching category, gives it a fresh ProductTable flagged from the cached
 * favourite ids, stores the list under categoryId and then sets it on the result event. A failure
 * sets only the failure event and leaves cache and result untouched.
 */
package app.shared.common.core.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import app.shared.ConfigRepository;
import app.shared.LiveEvent;
import app.shared.PendingRequest;

/**
 * Receives a category's products: makes a row of each (named after the category, marked with its
 * saved favourite state), caches the rows for the category and publishes them. A failure goes to
 * the failure event instead.
 */
public class CategoryCallback extends NetworkCallback<List<ProductDbDto>> {
    private final ConfigRepository repository;
    private final LiveEvent<List<PendingRequest>> result;
    private final int categoryId;
    private final List<CategoryModel> categories;
    private final LiveEvent<Event<FailureResponse>> failureEvent;

    public CategoryCallback(ConfigRepository repository, LiveEvent<List<PendingRequest>> result, int categoryId,
                            List<CategoryModel> categories, LiveEvent<Event<FailureResponse>> failureEvent) {
        this.repository = repository;
        this.result = result;
        this.categoryId = categoryId;
        this.categories = categories;
        this.failureEvent = failureEvent;
    }

    @Override
    public void onResponse(Result<List<ProductDbDto>> response) {
        if (!response.isSuccessful()) {
            failureEvent.setValue(new Event<>(response.getFailureResponse()));
            return;
        }
        // With a null category list or no matching id, the name stays null for every product; the
        // loop does not stop at a match, so with duplicate ids the last one wins.
        String categoryName = null;
        if (categories != null) {
            for (CategoryModel category : categories) {
                if (category.getId() == categoryId) {
                    categoryName = category.getName();
                }
            }
        }
        // Read once per answer: while the favourites are not loaded yet the value is null, and
        // every row is marked not favourite.
        List<Integer> favoriteIds = repository.dataManager.menuCache.favoriteIds.getValue();
        List<PendingRequest> rows = new ArrayList<>();
        if (response.getData() != null) {
            for (ProductDbDto product : response.getData()) {
                product.setCategoryName(categoryName);
                PendingRequest row = new PendingRequest();
                row.category = product;
                row.productTable = new ProductTable();
                row.productTable.isFavorite = favoriteIds != null && favoriteIds.contains(product.getId());
                rows.add(row);
            }
        }
        // Stored before publishing, so an observer of the result already finds the same list
        // cached; a null data list stores and publishes an empty list.
        repository.dataManager.menuCache.categoryItems.put(categoryId, rows);
        result.setValue(rows);
    }
}
