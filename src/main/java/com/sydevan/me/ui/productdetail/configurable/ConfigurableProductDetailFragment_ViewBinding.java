/*
 * Extends the header binding for the configurable product screen. It binds the error panel, option
 * tabs, option list, snackbar text and reset button to ConfigurableProductDetailFragment's fields.
 * Taps on the three clickable views go to one handler, which tells them apart by the view passed
 * in. unbind mirrors the constructor: this class's fields and listeners are cleared first, then
 * the superclass clears the header's.
 */
package com.sydevan.me.ui.productdetail.configurable;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

public class ConfigurableProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    /**
     * Shadows the superclass's target with the subclass type; each class clears its own copy, so
     * both are null once unbind has finished.
     */
    public ConfigurableProductDetailFragment target;

    public View resetButtonView;
    public View retryView;
    public View addToCartView;

    /**
     * The superclass binding runs first, then this class's views are bound. Reset, add to cart
     * and retry all go to onViewClicked.
     */
    public ConfigurableProductDetailFragment_ViewBinding(final ConfigurableProductDetailFragment target, View source) {
        // The superclass must bind first, because it sets the shared header fields and its own
        // target, which its unbind checks later.
        super(target, source);

        this.target = target;

        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        // The view is needed both as a typed field and as the click source, so it is looked up
        // once here and cast separately below.
        View retryView = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
        target.tvRetryView = Utils.castView(retryView, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        this.retryView = retryView;
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        View resetButtonView = Utils.findRequiredView(source, R.id.nb_reset, "field 'btnReset' and method 'onViewClicked'");
        target.btnReset = Utils.castView(resetButtonView, R.id.nb_reset, "field 'btnReset'", NeumorphButton.class);
        this.resetButtonView = resetButtonView;
        resetButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The superclass has already bound this id to the header's tvAddToCart field. Here it only
        // gets a click listener, so both refer to the same view.
        View addToCartView = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        this.addToCartView = addToCartView;
        addToCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ConfigurableProductDetailFragment target = this.target;
        // This check runs before super.unbind, so a second unbind throws before the header binding
        // is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNetworkError = null;
        target.tvCancelView = null;
        target.tvRetryView = null;
        target.tabLayout = null;
        target.rvMenuDetail = null;
        target.tvSnackBarMsg = null;
        target.btnReset = null;

        // Removing each listener drops its reference to the fragment held through the view.
        retryView.setOnClickListener(null);
        retryView = null;
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        // Runs after this class's cleanup and releases the header fields and the back button's
        // listener.
        super.unbind();
    }
}
