package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

/**
 * The user's order history, page by page: the next page to load (from 1, -1 after the last), the
 * orders of the pages loaded so far, and the failures of its requests.
 */
public class OrderHistoryProvider {

    public final AppContainer dataSource;
    /** The next page to load: 1 at first, -1 once the last page is in. */
    public int page = 1;
    /** Failures of the history's requests, each to be shown once. */
    public final LiveEvent<Event<FailureResponse>> status = new LiveEvent<>();
    private OrderHistoryResponse cachedResponse = new OrderHistoryResponse();

    public OrderHistoryProvider(AppContainer dataSource) {
        this.dataSource = dataSource;
    }

    /** The orders of the pages loaded so far, with the next page to load. */
    public OrderHistoryResponse getCachedResponse() {
        return cachedResponse;
    }

    /** Adds a page that came in to the orders loaded so far. */
    public void addPage(OrderHistoryResponse response) {
        cachedResponse = new OrderHistoryResponse(cachedResponse, response);
    }
}
