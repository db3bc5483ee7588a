/*
 * Observer for a location screen's network-error events. Each event hides the fragment's progress,
 * and an event not yet handled also shows a no-network snackbar, kept in the fragment's snackbar
 * field.
 */
package app.shared;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.pizzahutapp.R;

public final class NetworkErrorObserver implements ChangeObserver<Event> {
    @Override
    public final void onChanged(Event event) {
        fragment.hideProgress();
        if (!event.isAlreadyHandled()) {
            fragment.snackbar = AmountUtils.showSnackbar(fragment.getActivity(), fragment.clContainer, fragment.getString(R.string.no_network_error_msg), "LocationPage", fragment);
        }

    }

    public NetworkErrorObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    public final LocationFragment fragment;
}
