/*
 * View model holding order actions and pending requests; the linked set keeps insertion order and
 * drops duplicates.
 */
package app.shared;

import java.util.LinkedHashSet;
import java.util.Set;

public class OrderViewModel extends BaseContainerModel {

    public OrderActions actions;
    public Set<PendingRequest> pendingRequests = new LinkedHashSet<>();

    public OrderViewModel(AppContainer appContainer, OrderActions actions) {
        super(appContainer);
        this.actions = actions;
    }

}
