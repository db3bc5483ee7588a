/*
 * Turns a tap on an order history row into an order click on the history fragment's view model. It
 * reads the row's adapter position and looks up the order in the adapter's list. It then routes
 * the order through the adapter's callback, which it casts to OrderHistoryFragment.
 */
package app.shared;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;

import java.util.Objects;

public final class OrderClickListener implements View.OnClickListener {
    public final OrderListItemViewHolder holder;
    public final OrderListItemViewHolder.ItemClickListener listener;

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        OrderListItemViewHolder.ItemClickListener itemClickListener = this.listener;
        int adapterPosition = viewHolder.getAdapterPosition();
        // NO_POSITION means the row is being removed or is not yet bound, so the tap is dropped
        // instead of indexing the list with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener and callback are cast to concrete types, so any other implementation throws
        // ClassCastException here.
        OrderHistoryAdapter item = (OrderHistoryAdapter) itemClickListener;
        OrderHistoryAdapter.OrderClickCallback callback = item.callback;
        OrderHistoryList orderHistoryList = item.orders.get(adapterPosition);
        OrderHistoryFragment fragment = (OrderHistoryFragment) callback;
        Objects.requireNonNull(fragment);
        // Orders that are null or have no status are ignored.
        if (orderHistoryList != null && orderHistoryList.getStatus() != null) {
            fragment.viewModel.onOrderClicked(orderHistoryList, orderHistoryList.getStatus());
        }
    }

    public OrderClickListener(OrderListItemViewHolder viewHolder, OrderListItemViewHolder.ItemClickListener listener) {
        this.holder = viewHolder;
        this.listener = listener;
    }
}
