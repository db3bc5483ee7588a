/*
 * Shows cart lines in a RecyclerView and records each quantity step and each removal in
 * pendingChanges instead of writing to the cart. setData rebuilds the list and drops lines already
 * recorded as removed, so they stay hidden after a reload. It also marks the lines that the
 * validation flags. Click handlers find their line through the holder's current adapter position,
 * change that line object in place and notify only the affected row.
 */
package app.shared;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pizzahutapp.R;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.EditCartItemType;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.CartItemRenderer;

/**
 * The lines of the edit cart screen, each with its quantity stepper and remove button. Changes
 * are only recorded (pendingChanges) until the screen applies them.
 */
public class EditCartAdapter extends RecyclerView.Adapter<EditCartAdapter.LineHolder> {

    /** The screen the recorded changes are for. */
    public interface Listener {
    }

    public final Listener listener;

    /** The changes made, in order: a line with its new quantity, or a line removed. */
    public final List<Pair<CartTable, EditCartItemType>> pendingChanges = new ArrayList<>();

    /**
     * The rows shown, in adapter order; adapter positions index straight into this list.
     */
    private final List<CartTable> lines = new ArrayList<>();
    private final CartItemRenderer renderer = new CartItemRenderer();

    public EditCartAdapter(Listener listener) {
        this.listener = listener;
    }

    /**
     * Shows the cart's lines without the ones removed here; the validation, when there is one,
     * flags the lines it reports not available.
     */
    public void setData(List<CartTable> cartItems, CartValidationResModel validation) {
        lines.clear();
        if (cartItems != null) {
            for (CartTable line : cartItems) {
                if (!isRemoved(line)) {
                    lines.add(line);
                }
            }
        }
        if (validation != null && validation.getItems() != null) {
            for (JsonObject item : validation.getItems()) {
                for (CartTable line : lines) {
                    // A validation item flags every shown line with its product id when the item
                    // has errCode equal to 0. For example, an item with errCode 0 and id 12 marks
                    // all lines of product 12. Items without errCode flag nothing.
                    if (item.has("errCode") && item.get("errCode").getAsInt() == 0 && item.get("id").getAsInt() == line.getProductId()) {
                        line.setNotAvailable(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * A line counts as removed when any recorded removal has the same cartId, so the match still
     * holds for new CartTable objects that come from a reload.
     */
    private boolean isRemoved(CartTable line) {
        for (Pair<CartTable, EditCartItemType> change : pendingChanges) {
            if (change.second == EditCartItemType.ITEM_REMOVED && change.first.cartId == line.cartId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public LineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(LineHolder holder, int position) {
        CartTable line = lines.get(position);
        View view = holder.itemView;
        renderer.bind(view, line);
        ((TextView) view.findViewById(R.id.tv_quantity)).setText(String.valueOf(line.getQuantity()));
        // Listeners are set on each bind and capture the holder, not the position, so they still
        // find the right line after rows above them are removed.
        view.findViewById(R.id.iv_minus).setOnClickListener(v -> changeQuantity(holder, -1));
        view.findViewById(R.id.iv_plus).setOnClickListener(v -> changeQuantity(holder, 1));
        view.findViewById(R.id.tv_remove).setOnClickListener(v -> remove(holder));
    }

    /** One more or one less of the line, never below one. */
    private void changeQuantity(LineHolder holder, int delta) {
        int position = holder.getAdapterPosition();
        // A holder that is no longer bound has no position, and the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CartTable line = lines.get(position);
        // For example, quantity 1 with delta -1 would give 0, so nothing changes and nothing is
        // recorded; quantity 2 with delta -1 goes to 1.
        if (line.quantity + delta < 1) {
            return;
        }
        line.quantity += delta;
        // Each step adds its own entry, so two plus clicks record the same line twice, and both
        // entries point at the one changed object.
        pendingChanges.add(new Pair<>(line, EditCartItemType.QUANTITY_CHANGE));
        notifyItemChanged(position);
    }

    private void remove(LineHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The line leaves the shown list and enters pendingChanges in one step.
        pendingChanges.add(new Pair<>(lines.remove(position), EditCartItemType.ITEM_REMOVED));
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public static class LineHolder extends RecyclerView.ViewHolder {
        public LineHolder(View itemView) {
            super(itemView);
        }
    }
}
