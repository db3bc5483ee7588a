/*
 * Fills and clears the six views of a ChangeCountryNonServicableAdapter.ChangeCountryViewHolder:
 * the main container, the country radio button, the sub-message and country texts, the flag image
 * and the country row. The holder's constructor attaches click listeners to three of these right
 * after binding, so each must be present.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class ChangeCountryNonServicableAdapter$ChangeCountryViewHolder_ViewBinding implements Unbinder {
    public ChangeCountryNonServicableAdapter.ChangeCountryViewHolder target;

    public ChangeCountryNonServicableAdapter$ChangeCountryViewHolder_ViewBinding(ChangeCountryNonServicableAdapter.ChangeCountryViewHolder target, View source) {
        this.target = target;

        // Every lookup throws IllegalStateException if its id is missing or the view has another
        // type, and the quoted field name is used in that message; the flag comes from
        // R.id.iv_image and the main container from R.id.rl_main.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
        target.rbCountry = Utils.findRequiredViewAsType(source, R.id.rb_country, "field 'rbCountry'", AppCompatRadioButton.class);
        target.tvSubMsg = Utils.findRequiredViewAsType(source, R.id.tv_sub_msg, "field 'tvSubMsg'", AppCompatTextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", AppCompatTextView.class);
        target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivFlag'", AppCompatImageView.class);
        target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChangeCountryNonServicableAdapter.ChangeCountryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw at the check above.
        this.target = null;

        target.clMain = null;
        target.rbCountry = null;
        target.tvSubMsg = null;
        target.tvCountry = null;
        target.ivFlag = null;
        target.llCountry = null;
    }
}
