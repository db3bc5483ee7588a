package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

/**
 * Binding for the add-to-cart text view of a MenuBaseFragment.
 */
public class MenuBaseFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {
        // Every call throws, because this binding never keeps a target to clear.
        throw new IllegalStateException("Bindings already cleared.");
    }

    public MenuBaseFragment_ViewBinding(MenuBaseFragment menuBaseFragment, View view) {
        // A missing tv_add_to_cart view, or one that is not an AppCompatTextView, throws here
        // first.
        AppCompatTextView tvAddToCart = Utils.findRequiredViewAsType(view, R.id.tv_add_to_cart,
                "field 'tvAddToCart'", AppCompatTextView.class);
        // Binding this target always fails with a NullPointerException
        throw null;
    }
}
