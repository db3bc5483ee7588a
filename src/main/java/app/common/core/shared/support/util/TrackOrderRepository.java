package app.common.core.shared.support.util;

import app.shared.AppContainer;
import app.shared.LiveEvent;
import app.shared.OrderHistoryProvider;

/** The track-order screen's repository: the order history's pages, and whether a tracking request is under way. */
public class TrackOrderRepository extends OrderHistoryProvider {

    /** True while a tracking request is under way. */
    public final LiveEvent<Boolean> loading = new LiveEvent<>();

    public TrackOrderRepository(AppContainer dataSource) {
        super(dataSource);
    }
}
