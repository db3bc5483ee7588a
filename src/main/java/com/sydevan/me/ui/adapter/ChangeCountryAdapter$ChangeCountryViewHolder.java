package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A country row of the change-country list, as its binding names it: the row's view. */
public class ChangeCountryAdapter$ChangeCountryViewHolder extends RecyclerView.ViewHolder {

    public ChangeCountryAdapter$ChangeCountryViewHolder(View view) {
        super(view);
    }
}
