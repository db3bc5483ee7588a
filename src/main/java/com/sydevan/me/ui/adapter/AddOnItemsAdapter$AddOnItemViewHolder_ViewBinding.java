package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

/**
 * Binding for the add-on item image view.
 */
public class AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding implements Unbinder {
    public AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding(AddOnItemsAdapter$AddOnItemViewHolder view, View source) {
        // A missing iv_addon_item view, or one of the wrong type, throws here first.
        AppCompatImageView addonImage = Utils.findRequiredViewAsType(source, R.id.iv_addon_item, "field 'ivAddonItem'", AppCompatImageView.class);
        // Binding this target always fails with a NullPointerException
        throw null;
    }

    @Override
    public void unbind() {
        // Every call throws, because this binding keeps no target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
