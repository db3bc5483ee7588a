package com.sydevan.me.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for one add-on item row; it declares no view fields of its own.
 */
public class AddOnItemsAdapter$AddOnItemViewHolder extends RecyclerView.ViewHolder {

    protected AddOnItemsAdapter$AddOnItemViewHolder() {
        super(null);
    }
}
