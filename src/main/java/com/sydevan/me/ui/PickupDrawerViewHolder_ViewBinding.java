/*
 * Fills and clears the two view fields of a PickupDrawerViewHolder: the constructor looks up each
 * id in the source view, and unbind nulls the fields so the holder no longer references its views.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class PickupDrawerViewHolder_ViewBinding implements Unbinder {
    public PickupDrawerViewHolder target;

    public PickupDrawerViewHolder_ViewBinding(PickupDrawerViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // has another type, and the quoted field name goes into that message.
        target.ivServiceMode = Utils.findRequiredViewAsType(source, R.id.iv_service_mode, "field 'ivServiceMode'", AppCompatImageView.class);
        target.rbServiceMode = Utils.findRequiredViewAsType(source, R.id.rb_service_mode, "field 'rbServiceMode'", AppCompatRadioButton.class);
    }

    @Override
    public void unbind() {
        PickupDrawerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivServiceMode = null;
        target.rbServiceMode = null;
    }
}
