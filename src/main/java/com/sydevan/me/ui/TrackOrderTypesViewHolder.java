/*
 * Holds one row of the order-tracking types list; ButterKnife.bind in the constructor fills its
 * image view and two text views through TrackOrderTypesViewHolder_ViewBinding.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pizzahutapp.R;

public class TrackOrderTypesViewHolder extends RecyclerView.ViewHolder {

    /**
     * Named ivServiceMode but bound to R.id.iv_order_way, just as tvServiceMode is bound to
     * R.id.tv_order_way.
     */
    @BindView(R.id.iv_order_way)
    public AppCompatImageView ivServiceMode;

    @BindView(R.id.tv_order_way)
    public AppCompatTextView tvServiceMode;

    @BindView(R.id.tv_steps)
    public AppCompatTextView tvSteps;

    public TrackOrderTypesViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
