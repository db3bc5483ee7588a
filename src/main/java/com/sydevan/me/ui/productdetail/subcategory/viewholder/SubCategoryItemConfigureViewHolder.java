package com.sydevan.me.ui.productdetail.subcategory.viewholder;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A sub-category item row with a size spinner; a tap anywhere on the row opens the spinner
 * (SpinnerClickListener).
 */
public class SubCategoryItemConfigureViewHolder extends RecyclerView.ViewHolder {

    /** The item's size choice. */
    public final Spinner spinnerSize;

    public SubCategoryItemConfigureViewHolder(View itemView, Spinner spinnerSize) {
        super(itemView);
        this.spinnerSize = spinnerSize;
    }
}
