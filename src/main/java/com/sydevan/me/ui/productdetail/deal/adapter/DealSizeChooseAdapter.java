package com.sydevan.me.ui.productdetail.deal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.Option;
import com.pizzahutapp.R;

import java.util.List;

/**
 * Rows of a deal's size chooser, one radio per option of the deal's first configurable option.
 * The selected option starts checked; a tap checks that row alone and reports its option.
 */
public class DealSizeChooseAdapter extends RecyclerView.Adapter<DealSizeChooseAdapter.SizeViewHolder> {

    public final List<Option> options;
    public final SizeChooseListener listener;
    public int selectedPosition = RecyclerView.NO_POSITION;

    public DealSizeChooseAdapter(ProductDbDto productDbDto, SizeChooseListener listener) {
        this.options = productDbDto.getConfigurableProductOptions().get(0).getOptions();
        this.listener = listener;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getIsSelected() == 1) {
                selectedPosition = i;
                break;
            }
        }
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
        holder.rbSize.setText(options.get(position).getTitle());
        holder.rbSize.setChecked(position == selectedPosition);
        holder.rbSize.setOnClickListener(v -> {
            int picked = holder.getAdapterPosition();
            if (picked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = picked;
            notifyDataSetChanged();
            listener.onSizeSelectionChanged(options.get(picked), true);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /** Hears the chooser: a picked size, and the close button. */
    public interface SizeChooseListener {
        void onSizeSelectionChanged(Option option, boolean selected);

        default void onClose() {
        }
    }

    /** One size row: its radio button. */
    public static class SizeViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatRadioButton rbSize;

        public SizeViewHolder(@NonNull View itemView) {
            super(itemView);
            rbSize = itemView.findViewById(R.id.rb_size);
        }
    }
}
