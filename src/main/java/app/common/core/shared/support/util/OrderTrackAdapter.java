/*
 * Lists orders under the track-order form with the order history row layout. It diffs lists
 * through the given callback, so a new list only rebinds changed rows. A tap on a row passes that
 * order and its status to the listener.
 */
package app.common.core.shared.support.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;

/** The recent orders under the track-order form; a tap on one goes to the listener. */
public class OrderTrackAdapter extends ListAdapter<OrderHistoryList, OrderListItemViewHolder> {

    public final Listener listener;

    /**
     * The diff callback matches rows by order id and treats a row as unchanged while its status is
     * equal.
     */
    public OrderTrackAdapter(OrderDiffCallback diffCallback, Listener listener) {
        super(diffCallback);
        this.listener = listener;
    }

    @NonNull
    @Override
    public OrderListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new OrderListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListItemViewHolder holder, int position) {
        OrderHistoryList order = getItem(position);
        holder.bind(order, false, false);
        // The click listener is set again on each bind, so it captures the order now at this
        // position rather than one bound earlier to a recycled row.
        holder.itemView.setOnClickListener(view -> listener.onOrderSelected(order, order.getStatus()));
    }

    /** The screen a tapped order goes to. */
    public interface Listener {
        /**
         * Gets the tapped order together with its status, as read at bind time.
         */
        void onOrderSelected(OrderHistoryList order, OrderHistoryList.OrderStatus orderStatus);
    }
}
