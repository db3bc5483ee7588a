/*
 * Binds EditCartFragment's five view fields from the source view and routes clicks on tv_edit and
 * nib_back to the fragment's onViewClicked through debounced listeners. unbind nulls those fields,
 * removes both listeners and drops the stored views; a second call throws IllegalStateException
 * because target is already null.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

public class EditCartFragment_ViewBinding implements Unbinder {
    public EditCartFragment target;

    /**
     * These fields keep the two clickable views so their listeners can be removed in unbind.
     */
    public View tvEditView;
    public View ivBackView;

    public EditCartFragment_ViewBinding(final EditCartFragment target, View source) {
        this.target = target;

        View view;
        // rvCart and the two text fields use findRequiredViewAsType, which looks up and casts in
        // one step, because they have no click handler.
        target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        EditCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind is detected instead of running the
        // clean-up again.
        this.target = null;

        target.rvCart = null;
        target.tvEdit = null;
        target.ivBack = null;
        target.tvCart = null;
        target.tvNoOfCartItems = null;

        // Removing the listeners means the views no longer reference the fragment through them.
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
