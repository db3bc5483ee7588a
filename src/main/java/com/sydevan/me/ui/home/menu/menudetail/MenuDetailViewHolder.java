package com.sydevan.me.ui.home.menu.menudetail;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView row holder. The protected constructor limits creation to subclasses and this
 * package.
 */
public class MenuDetailViewHolder extends RecyclerView.ViewHolder {

    protected MenuDetailViewHolder() {
        super(null);
    }

}
