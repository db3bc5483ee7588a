package app.shared;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.profile.orders.viewholders.OrderListItemViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The order history's rows; a tap on one goes to the callback's view model (OrderClickListener).
 * Where the list picks an order, the chosen one's radio is checked.
 */
public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderListItemViewHolder> implements OrderListItemViewHolder.ItemClickListener {

    public final List<OrderHistoryList> orders = new ArrayList<>();
    public final OrderClickCallback callback;
    /** Whether the list picks an order, and the id of the one chosen. */
    public final boolean picking;
    public final String chosenId;

    public OrderHistoryAdapter(OrderClickCallback callback, boolean picking, String chosenId) {
        this.callback = callback;
        this.picking = picking;
        this.chosenId = chosenId;
    }

    /** Shows the orders loaded so far. */
    public void setOrders(List<OrderHistoryList> loaded) {
        orders.clear();
        orders.addAll(loaded);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OrderListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListItemViewHolder holder, int position) {
        OrderHistoryList order = orders.get(position);
        holder.bind(order, picking, Objects.equals(chosenId, order.getId()));
        holder.itemView.setOnClickListener(new OrderClickListener(holder, this));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /** The screen the list's taps go to (the order history screen). */
    public interface OrderClickCallback {
    }
}
