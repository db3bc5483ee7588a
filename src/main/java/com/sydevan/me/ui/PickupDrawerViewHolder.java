/*
 * Holds one row of the pickup-mode list: the constructor keeps the row view and the
 * PickupModeAdapter callback, then ButterKnife.bind fills the image view and radio button through
 * PickupDrawerViewHolder_ViewBinding.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pizzahutapp.R;

import app.shared.PickupModeAdapter;

public class PickupDrawerViewHolder extends RecyclerView.ViewHolder {

    public PickupModeAdapter callback;
    public View rootView;
    @BindView(R.id.iv_service_mode)
    public AppCompatImageView ivServiceMode;


    @BindView(R.id.rb_service_mode)
    public AppCompatRadioButton rbServiceMode;
    public PickupDrawerViewHolder(View itemView, PickupModeAdapter callback) {
        super(itemView);
        this.rootView = itemView;
        this.callback = callback;
        // bind runs after the plain fields are set, and the annotated view fields stay null until
        // it returns.
        ButterKnife.bind(this, itemView);
    }
}
