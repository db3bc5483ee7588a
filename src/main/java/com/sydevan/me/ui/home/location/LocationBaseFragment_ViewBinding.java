package com.sydevan.me.ui.home.location;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the order mode tabs of a LocationBaseFragment. A second unbind() throws, because target is
 * cleared on the first call.
 */
public class LocationBaseFragment_ViewBinding implements Unbinder {
    private LocationBaseFragment target;

    public LocationBaseFragment_ViewBinding(LocationBaseFragment target, View source) {
        this.target = target;
        target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type, "field 'tbDeliveryType'", TabLayout.class);
    }

    @Override
    public void unbind() {
        LocationBaseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tbDeliveryType = null;
    }
}
