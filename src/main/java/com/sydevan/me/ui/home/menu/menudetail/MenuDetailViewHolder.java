/*
 * Holds one row's title view, which ButterKnife.bind fills through
 * MenuDetailViewHolder_ViewBinding during construction, so itemView must contain tv_title.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class MenuDetailViewHolder extends RecyclerView.ViewHolder {
    public AppCompatTextView tvTitle;

    protected MenuDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

}
