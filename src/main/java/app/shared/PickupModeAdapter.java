/*
 * Acts as a single-choice list in which selectedPosition is the only record of the checked row.
 * Each bind checks a row's radio only when its position equals selectedPosition. A tap on either
 * the row or its radio goes through onModeClicked, which moves selectedPosition, rebinds every row
 * and passes the mode's type to the callback.
 */
package app.shared;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.ui.PickupDrawerViewHolder;
import com.pizzahutapp.R;

import java.util.List;

/**
 * Rows of the switch-order-mode drawer, one per order mode: its icon and a radio with its name.
 * A tap checks that row alone and hands the mode's type to the callback.
 */
public class PickupModeAdapter extends RecyclerView.Adapter<PickupDrawerViewHolder> {

    public final List<AddressSubType> deliveryModes;
    public final PickupModeCallback callback;
    /**
     * Starting at NO_POSITION means no row is checked until the user taps one.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public PickupModeAdapter(List<AddressSubType> deliveryModes, PickupModeCallback callback) {
        this.deliveryModes = deliveryModes;
        this.callback = callback;
    }

    @NonNull
    @Override
    public PickupDrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickupDrawerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup_drawer, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull PickupDrawerViewHolder holder, int position) {
        AddressSubType mode = deliveryModes.get(position);
        holder.rbServiceMode.setText(mode.getLocalizedName());
        holder.rbServiceMode.setChecked(position == selectedPosition);
        // A mode with an empty image path gets no image request; otherwise the URL is the home
        // image URL followed by that path.
        if (!StringUtils.isEmpty(mode.getImage())) {
            Glide.with(holder.ivServiceMode).load(AppPreferences.getInstance().getHomeImageUrl() + mode.getImage()).into(holder.ivServiceMode);
        }
        // Each listener reads the holder's position when it is clicked, not when it was bound, so
        // a row that has moved since binding reports its current index.
        holder.rootView.setOnClickListener(v -> onModeClicked(holder.getAdapterPosition()));
        holder.rbServiceMode.setOnClickListener(v -> onModeClicked(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return deliveryModes.size();
    }

    public void onModeClicked(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Rebinding every row unchecks the old radio as well: a move from row 0 to row 2 unchecks
        // 0 and checks 2.
        selectedPosition = position;
        notifyDataSetChanged();
        callback.onModeSelected(deliveryModes.get(position).getType());
    }
}
