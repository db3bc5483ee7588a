/*
 * Sets and clears the three views of a TrackOrderTypesViewHolder: the constructor finds the
 * order-way image, the order-way text and the steps text in the source view, and unbind nulls
 * them.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class TrackOrderTypesViewHolder_ViewBinding implements Unbinder {
    public TrackOrderTypesViewHolder target;

    public TrackOrderTypesViewHolder_ViewBinding(TrackOrderTypesViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is absent or the view has the wrong
        // type, so a layout lacking any of the three fails here rather than later.
        target.ivServiceMode = Utils.findRequiredViewAsType(source, R.id.iv_order_way, "field 'ivServiceMode'", AppCompatImageView.class);
        target.tvServiceMode = Utils.findRequiredViewAsType(source, R.id.tv_order_way, "field 'tvServiceMode'", AppCompatTextView.class);
        target.tvSteps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tvSteps'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        TrackOrderTypesViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeated unbind throw at the check above.
        this.target = null;

        target.ivServiceMode = null;
        target.tvServiceMode = null;
        target.tvSteps = null;
    }
}
