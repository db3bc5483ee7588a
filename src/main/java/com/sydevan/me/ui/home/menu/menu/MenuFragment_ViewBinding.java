/*
 * Connects MenuFragment's annotated fields and click handler to the views of the inflated layout.
 * The constructor looks up each id in the root view, throws with the field or method name in its
 * message when a required view is missing or has the wrong type, and assigns the view to the
 * fragment. Six views get a debouncing click listener that forwards to onViewClicked. The binding
 * keeps references to them so that unbind can remove those listeners. unbind nulls all of this and
 * may run once; a second call throws.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphCardView;

public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value is how it detects a second call.
     */
    public MenuFragment target;

    /**
     * This and the next five fields are held only so unbind can remove their click listeners.
     */
    public View megaMenuView;

    public View retryView;

    public View backView;

    public View viewCartView;

    public View searchView;

    public View backgroundView;

    /**
     * Lookups run in order, so the first missing or mistyped view throws and leaves all later
     * fields unassigned.
     */
    @UiThread
    public MenuFragment_ViewBinding(final MenuFragment target, View source) {
        this.target = target;

        target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tabLayout'", TabLayout.class);
        View view;
        // Looked up as a plain View first, so one reference serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.neu_mega_menu, "field 'ivMegaMenu' and method 'onViewClicked'");
        target.ivMegaMenu = Utils.castView(view, R.id.neu_mega_menu, "field 'ivMegaMenu'", NeumorphCardView.class);
        megaMenuView = view;
        // Drops a click that follows another too quickly, so a double tap triggers onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cvCart = Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'cvCart'", ConstraintLayout.class);
        target.ncvCart = Utils.findRequiredViewAsType(source, R.id.ncv_cart, "field 'ncvCart'", NeumorphCardView.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.tvAddToCrt = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", LinearLayout.class);
        target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // Bound only for its click; no fragment field holds this view.
        view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
        viewCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
        backgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulling the fragment's fields is what makes the null guards in its update methods, such as
     * updateCartCount, return early after the view is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        MenuFragment target = this.target;
        // A second call throws here. MenuFragment.onDestroyView nulls its unbinder after the first
        // call so it never reaches this line again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpMenu = null;
        target.tabLayout = null;
        target.ivMegaMenu = null;
        target.cvCart = null;
        target.ncvCart = null;
        target.tvItems = null;
        target.tvTotalPrice = null;
        target.tvAddToCrt = null;
        target.ivProductImage = null;
        target.container = null;
        target.tvSaved = null;
        target.noInternetView = null;
        target.tvItemsLabel = null;
        target.btnRetry = null;
        target.shimmerFrameLayout = null;

        // Removing each listener stops the view from keeping the anonymous class, and through it
        // the fragment, reachable.
        megaMenuView.setOnClickListener(null);
        megaMenuView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        backView.setOnClickListener(null);
        backView = null;
        viewCartView.setOnClickListener(null);
        viewCartView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        backgroundView.setOnClickListener(null);
        backgroundView = null;
    }
}
