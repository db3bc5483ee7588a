/*
 * Wires a ProductHeaderFragment's header and bottom-bar views to its fields, and sends taps on the
 * back view to onBackClicked. The constructor looks up each required view by id and throws if the
 * view is missing or has the wrong type. It keeps the back view so that unbind can detach the
 * listener it set. unbind clears the fragment's fields and this binding's target, so a second call
 * throws; a new binding must be made before the fields are usable again.
 */
package com.sydevan.me.ui.productdetail;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pizzahutapp.R;

/**
 * Binds the header and bottom bar views of a product detail screen and the header's back button.
 * The subclass bindings call this first and unbind it last.
 */
public class ProductHeaderFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here means the binding has already been released.
     */
    public ProductHeaderFragment target;

    /**
     * Kept only so that unbind can remove the click listener set below.
     */
    public View backView;

    public ProductHeaderFragment_ViewBinding(final ProductHeaderFragment target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", AppCompatTextView.class);
        target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_desc, "field 'tvProductDesc'", AppCompatTextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", AppCompatTextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
        target.tvProceed = Utils.findRequiredViewAsType(source, R.id.tv_proceed, "field 'tvProceed'", AppCompatTextView.class);
        target.tvSavedDetails = Utils.findRequiredViewAsType(source, R.id.tv_saved_details, "field 'tvSavedDetails'", AppCompatTextView.class);
        target.clBg = Utils.findRequiredViewAsType(source, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
        // The description string names the method in the error ButterKnife raises when the layout
        // has no iv_back.
        View backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        this.backView = backView;
        // The debouncing listener ignores further taps until its reset has been posted after the
        // first tap, so a quick double tap calls onBackClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProductHeaderFragment target = this.target;
        // Guards against a second unbind; the fragment's onDestroyView also sets its unbinder to
        // null after calling this.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appBar = null;
        target.ivProductImage = null;
        target.tvProductName = null;
        target.tvProductDesc = null;
        target.tvProductPrice = null;
        target.tvToolbarTitle = null;
        target.tvPrice = null;
        target.tvSaved = null;
        target.tvAddToCart = null;
        target.tvProceed = null;
        target.tvSavedDetails = null;
        target.clBg = null;

        // Detaching the listener drops the anonymous class's reference to the fragment, so the
        // destroyed view no longer holds the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
