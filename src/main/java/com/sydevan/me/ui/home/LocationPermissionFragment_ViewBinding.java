/*
 * Binds the tv_title view into LocationPermissionFragment.tvTitle and clears it on unbind. Binding
 * throws if the id is missing or is not an AppCompatTextView, and a second unbind throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class LocationPermissionFragment_ViewBinding implements Unbinder {
    public LocationPermissionFragment target;

    public LocationPermissionFragment_ViewBinding(LocationPermissionFragment target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LocationPermissionFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
        }
    }
}
