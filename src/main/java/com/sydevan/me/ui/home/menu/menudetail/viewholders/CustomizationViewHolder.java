package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView row holder. The protected constructor limits creation to subclasses and this
 * package.
 */
public class CustomizationViewHolder extends RecyclerView.ViewHolder {

  protected CustomizationViewHolder() {
    super(null);
  }
}
