/*
 * Forwards the free items of a category request as an event and records them on the repository.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;

import app.shared.CartRepository;
import app.shared.LiveEvent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Passes on the free items of a coupon's category; a failure passes on none. */
public final class ProductCategoryCallback implements Callback<FreeItems> {

    public final CartRepository repository;
    public final LiveEvent<Event<FreeItems>> freeItemsData;

    public ProductCategoryCallback(CartRepository repository, LiveEvent<Event<FreeItems>> freeItemsData) {
        this.repository = repository;
        this.freeItemsData = freeItemsData;
    }

    @Override
    public void onResponse(Call<FreeItems> call, Response<FreeItems> response) {
        // Stored on the repository before setValue below, so it is already there when the event
        // goes out.
        repository.pendingFreeItem = response.body();
        freeItemsData.setValue(new Event<>(response.body()));
    }

    @Override
    public void onFailure(Call<FreeItems> call, Throwable t) {
        // A failure sends an event with no data and leaves the repository's pending item
        // unchanged.
        freeItemsData.setValue(new Event<>(null));
    }
}
