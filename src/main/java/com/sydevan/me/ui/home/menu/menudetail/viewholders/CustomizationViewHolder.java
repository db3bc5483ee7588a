/*
 * Holds one customization row's title view, which ButterKnife.bind fills during construction
 * through CustomizationViewHolder_ViewBinding; itemView must contain tv_title.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CustomizationViewHolder extends RecyclerView.ViewHolder {
  public AppCompatTextView tvTitle;

  protected CustomizationViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }
}
