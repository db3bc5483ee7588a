/*
 * Binds and releases the add-to-cart text view of a MenuBaseFragment: the constructor finds
 * R.id.tv_add_to_cart in the given view and stores it on the fragment, and unbind clears it again.
 */
package com.sydevan.me.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class MenuBaseFragment_ViewBinding implements Unbinder {
    private MenuBaseFragment target;

    @Override
    public void unbind() {
        MenuBaseFragment target = this.target;
        // A second unbind finds target already null and throws, because the first call cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvAddToCart = null;
    }

    public MenuBaseFragment_ViewBinding(MenuBaseFragment menuBaseFragment, View view) {
        this.target = menuBaseFragment;
        AppCompatTextView tvAddToCart = Utils.findRequiredViewAsType(view, R.id.tv_add_to_cart,
                "field 'tvAddToCart'", AppCompatTextView.class);
        menuBaseFragment.tvAddToCart = tvAddToCart;
    }
}
