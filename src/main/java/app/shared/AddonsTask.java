/*
 * When run, wraps the deal's item in a new Event, posts it to the live event that a screen
 * observes, and returns that same item as the call's result. All four fields are fixed in the
 * constructor.
 */
package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.ProductLinks;

import java.util.concurrent.Callable;

/** Hands a deal's item to the screen that opens its customize screen (DataObserver). */
public final class AddonsTask implements Callable<Object> {
    public final ProductLinks link;
    public final DealPagerAdapter pagerAdapter;
    public final DealSelectionHelper selectionHelper;
    public final LiveEvent<Event<ProductLinks>> linkLiveData;

    public AddonsTask(ProductLinks link, DealPagerAdapter pagerAdapter, DealSelectionHelper selectionHelper, LiveEvent<Event<ProductLinks>> linkLiveData) {
        this.link = link;
        this.pagerAdapter = pagerAdapter;
        this.selectionHelper = selectionHelper;
        this.linkLiveData = linkLiveData;
    }

    @Override
    public Object call() {
        linkLiveData.postValue(new Event<>(link));
        return link;
    }
}
