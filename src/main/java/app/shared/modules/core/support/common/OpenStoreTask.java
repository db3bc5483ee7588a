package app.shared.modules.core.support.common;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/** Registers a carhop or dine-in link's store as the user's, whose screen then asks for its details. */
public class OpenStoreTask implements Runnable {
    public final HomeFragment fragment;
    public final Store store;
    public final DeepLinkPickupData deepLinkData;
    public final boolean autoOpenDetail;

    public OpenStoreTask(HomeFragment fragment, Store store, DeepLinkPickupData deepLinkData, boolean autoOpenDetail) {
        this.fragment = fragment;
        this.store = store;
        this.deepLinkData = deepLinkData;
        this.autoOpenDetail = autoOpenDetail;
    }

    @Override
    public void run() {
        HomeFragment.fetchStoreAndOpen(fragment, deepLinkData, store, true, autoOpenDetail);
    }
}
