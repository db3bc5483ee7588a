/*
 * Turns a search call's Result into what the screen observes. A failed call posts its
 * FailureResponse, wrapped in an Event, on the failure channel and stops. A successful one gets
 * one PendingRequest row per product and is posted on the result channel. The repository passed in
 * is not kept.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.search.SearchResponse;

import java.util.ArrayList;
import java.util.List;

import app.shared.ConfigRepository;
import app.shared.LiveEvent;
import app.shared.PendingRequest;

/**
 * Publishes the outcome of a search request: the page's products, each wrapped into a list row, on
 * {@code result}; a failure on {@code failureEvent}.
 */
public class SearchCallback extends NetworkCallback<SearchResponse> {
    private final LiveEvent<SearchResponse> result;
    private final LiveEvent<Event<FailureResponse>> failureEvent;

    public SearchCallback(ConfigRepository repository, LiveEvent<SearchResponse> result,
                          LiveEvent<Event<FailureResponse>> failureEvent) {
        this.result = result;
        this.failureEvent = failureEvent;
    }

    @Override
    public void onResponse(Result<SearchResponse> response) {
        if (!response.isSuccessful()) {
            failureEvent.setValue(new Event<>(response.getFailureResponse()));
            return;
        }
        // A success without a body is still published, as an empty SearchResponse, so observers
        // still receive a value and can stop the loader and show the empty state.
        SearchResponse searchResponse = response.getData() != null ? response.getData() : new SearchResponse();
        List<PendingRequest> rows = new ArrayList<>();
        // A missing product list yields an empty row list rather than null.
        if (searchResponse.getmProductList() != null) {
            for (ProductDbDto product : searchResponse.getmProductList()) {
                PendingRequest row = new PendingRequest();
                row.category = product;
                rows.add(row);
            }
        }
        searchResponse.setmProductUiDtos(rows);
        result.setValue(searchResponse);
    }
}
