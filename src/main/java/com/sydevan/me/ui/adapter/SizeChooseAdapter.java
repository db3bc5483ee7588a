package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;

import java.util.List;

/**
 * Rows of a size chooser sheet, one radio per size. The selected size starts checked; a tap makes
 * that size the selected one and reports it. Subclasses say what a size is called and how it is
 * marked selected.
 */
public abstract class SizeChooseAdapter<T> extends RecyclerView.Adapter<SizeChooseAdapter.SizeViewHolder> {

    public final List<T> sizes;
    public final SizeChooseListener<T> listener;
    public int selectedPosition = RecyclerView.NO_POSITION;

    protected SizeChooseAdapter(List<T> sizes, SizeChooseListener<T> listener) {
        this.sizes = sizes;
        this.listener = listener;
        for (int i = 0; i < sizes.size(); i++) {
            if (isSelected(sizes.get(i))) {
                selectedPosition = i;
                break;
            }
        }
    }

    protected abstract boolean isSelected(T size);

    protected abstract String getTitle(T size);

    protected abstract void setSelected(T size, boolean selected);

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SizeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_size, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
        holder.rbSize.setText(getTitle(sizes.get(position)));
        holder.rbSize.setChecked(position == selectedPosition);
        holder.rbSize.setOnClickListener(v -> {
            int picked = holder.getAdapterPosition();
            if (picked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = picked;
            for (int i = 0; i < sizes.size(); i++) {
                setSelected(sizes.get(i), i == picked);
            }
            notifyDataSetChanged();
            listener.onSizeSelectionChanged(sizes.get(picked), true);
        });
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    /** Hears the chooser: a picked size, and the close button. */
    public interface SizeChooseListener<T> {
        void onSizeSelectionChanged(T size, boolean selected);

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
