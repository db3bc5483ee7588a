/*
 * Holds the image view of one add-on item row, which is filled when ButterKnife.bind runs in the
 * constructor.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Holder for one add-on item row: its image view.
 */
public class AddOnItemsAdapter$AddOnItemViewHolder extends RecyclerView.ViewHolder {
    public AppCompatImageView ivAddonItem;

    protected AddOnItemsAdapter$AddOnItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
