/*
 * Builds favourite rows from a network answer: every product gets a new ProductTable flagged
 * favourite without consulting the cached ids, and the list is set on the result event. A failed
 * answer only sets the failure event.
 */
package app.shared.common.core.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import java.util.ArrayList;
import java.util.List;

import app.shared.ConfigRepository;
import app.shared.LiveEvent;
import app.shared.PendingRequest;

/**
 * Receives the favourite products: publishes a row of each, marked favourite. A failure goes to
 * the failure event instead.
 */
public class FavoritesCallback extends NetworkCallback<List<ProductDbDto>> {
    private final LiveEvent<List<PendingRequest>> result;
    private final LiveEvent<Event<FailureResponse>> failureEvent;

    public FavoritesCallback(ConfigRepository repository, LiveEvent<List<PendingRequest>> result,
                             LiveEvent<Event<FailureResponse>> failureEvent) {
        this.result = result;
        this.failureEvent = failureEvent;
    }

    @Override
    public void onResponse(Result<List<ProductDbDto>> response) {
        if (!response.isSuccessful()) {
            failureEvent.setValue(new Event<>(response.getFailureResponse()));
            return;
        }
        // Unlike CategoryCallback, nothing is cached and category names are left as received; a
        // null data list publishes an empty list, which FavoritesObserver shows as the empty
        // state.
        List<PendingRequest> rows = new ArrayList<>();
        if (response.getData() != null) {
            for (ProductDbDto product : response.getData()) {
                PendingRequest row = new PendingRequest();
                row.category = product;
                row.productTable = new ProductTable();
                row.productTable.isFavorite = true;
                rows.add(row);
            }
        }
        result.setValue(rows);
    }
}
