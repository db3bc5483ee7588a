package com.sydevan.me.ui.productdetail.subcategory.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.model.menu.SubCategoryModel;
import com.pizzahutapp.R;

import java.util.List;

/**
 * Rows of the size chooser of a sub-category page, one radio per sub-category (size). The
 * selected one starts checked; a tap checks that row alone and reports its sub-category.
 */
public class SubCategorySizeChooseAdapter extends RecyclerView.Adapter<SubCategorySizeChooseAdapter.SizeViewHolder> {

    public final List<SubCategoryModel> sizes;
    public final SizeChooseListener listener;
    public int selectedPosition = RecyclerView.NO_POSITION;

    public SubCategorySizeChooseAdapter(CategoryModel categoryModel, SizeChooseListener listener) {
        this.sizes = categoryModel.getSubcategories();
        this.listener = listener;
        for (int i = 0; i < sizes.size(); i++) {
            if (sizes.get(i).getSelected() == 1) {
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
        holder.rbSize.setText(sizes.get(position).getName());
        holder.rbSize.setChecked(position == selectedPosition);
        holder.rbSize.setOnClickListener(v -> {
            int picked = holder.getAdapterPosition();
            if (picked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = picked;
            notifyDataSetChanged();
            listener.onSizeSelectionChanged(sizes.get(picked), true);
        });
    }

    @Override
    public int getItemCount() {
        return sizes.size();
    }

    /** Hears the chooser: a picked size, and the close button. */
    public interface SizeChooseListener {
        void onSizeSelectionChanged(SubCategoryModel model, boolean selected);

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
