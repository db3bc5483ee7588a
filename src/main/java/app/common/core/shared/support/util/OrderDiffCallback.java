package app.common.core.shared.support.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.order.OrderHistoryList;

import java.util.Objects;

/** Orders are the same row by id, and show the same while their status is the same. */
public class OrderDiffCallback extends DiffUtil.ItemCallback<OrderHistoryList> {

    @Override
    public boolean areItemsTheSame(@NonNull OrderHistoryList oldItem, @NonNull OrderHistoryList newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(@NonNull OrderHistoryList oldItem, @NonNull OrderHistoryList newItem) {
        return oldItem.getStatus() == newItem.getStatus();
    }
}
