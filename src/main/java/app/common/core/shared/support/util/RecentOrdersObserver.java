/*
 * Fills the track-order screen's recent-orders area from an order history result, or shows the
 * failure's message. It toggles three views so that either the label and list or the empty panel
 * is visible.
 */
package app.common.core.shared.support.util;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;

/** The most recent order shows under the form; without one, the empty panel does. */
public class RecentOrdersObserver implements Observer<Result<OrderHistoryResponse>> {

    public final TrackOrderFragment fragment;

    public RecentOrdersObserver(TrackOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Result<OrderHistoryResponse> result) {
        // Drops results that arrive after the fragment's view has gone, since every step below
        // touches views.
        if (fragment.getView() == null) {
            return;
        }
        if (!result.isSuccessful()) {
            fragment.showMessage(result.getFailureResponse().getMessage());
            return;
        }
        // With an empty list, the list and label are hidden and the empty panel is shown. With any
        // orders, the reverse happens.
        boolean hasOrder = !result.getData().getOrders().isEmpty();
        // Submits the whole returned list, even when it is empty, so rows from an earlier result
        // are cleared.
        fragment.orderTrackAdapter.submitList(result.getData().getOrders());
        fragment.tvRecentOrderLabel.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        fragment.rvOrderTrackList.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        fragment.clEmptyOrderContainer.setVisibility(hasOrder ? View.GONE : View.VISIBLE);
    }
}
