package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.data.model.QuantityChange;

/** The base of the menu list's row holders. */
public abstract class MenuViewHolder extends RecyclerView.ViewHolder {

    public MenuViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** Told each new quantity a row's stepper publishes. */
    public interface QuantityListener {
        void onQuantityChanged(QuantityChange change);
    }
}
