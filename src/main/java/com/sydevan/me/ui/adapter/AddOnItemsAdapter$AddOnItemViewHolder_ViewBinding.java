/*
 * Sets an add-on row holder's ivAddonItem to the AppCompatImageView with id R.id.iv_addon_item
 * from the source view, and clears it on unbind.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding implements Unbinder {
    private AddOnItemsAdapter$AddOnItemViewHolder target;

    public AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding(AddOnItemsAdapter$AddOnItemViewHolder view, View source) {
        this.target = view;
        // Throws IllegalStateException if the view is missing or is not an AppCompatImageView.
        AppCompatImageView addonImage = Utils.findRequiredViewAsType(source, R.id.iv_addon_item, "field 'ivAddonItem'", AppCompatImageView.class);
        view.ivAddonItem = addonImage;
    }

    @Override
    public void unbind() {
        AddOnItemsAdapter$AddOnItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;
        target.ivAddonItem = null;
    }
}
