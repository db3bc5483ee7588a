/*
 * Looks up each of MenuListFragment's views by id under the given root view and stores them
 * straight into the fragment's fields. No click listeners are set here, so binding is only field
 * assignment. Any missing id or mismatched view class stops construction with an exception. unbind
 * later nulls the same fields so the fragment drops its references to the destroyed view tree.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

/**
 * Binds MenuListFragment's view fields to the given root view. unbind reverses this, and it may
 * run only once per instance.
 */
public class MenuListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its null state to detect a repeated
     * call.
     */
    public MenuListFragment target;

    /**
     * Runs on the main thread, after the fragment's layout is inflated and before any code reads
     * these fields.
     */
    @UiThread
    public MenuListFragment_ViewBinding(MenuListFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws IllegalStateException if the id is missing under
        // source or the view is not the stated class. The binding therefore either fills all
        // fields or leaves construction half done.
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        // Field names need not match the view ids: tvExplore is bound to btn_explore_menu, and
        // clErrorContainer further down to cl_empty_error_container.
        target.tvExplore = Utils.findRequiredViewAsType(source, R.id.btn_explore_menu, "field 'tvExplore'", NeumorphButton.class);
        target.tvSubHeading = Utils.findRequiredViewAsType(source, R.id.tv_sub_heading, "field 'tvSubHeading'", AppCompatTextView.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
        target.tvRetryView = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'tvHeading'", AppCompatTextView.class);
        target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", LinearLayout.class);
        target.llErrorContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llErrorContainer'", LinearLayout.class);
        target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
        target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
        // The layout must hold every one of these ids, including both error containers and the
        // no-internet view, even when they start hidden.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields here are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        MenuListFragment target = this.target;
        // A second unbind throws rather than doing nothing, so callers must unbind once per
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is detached before the fields are nulled, so the already-cleared check holds
        // even if a later line throws.
        this.target = null;

        // Only fields are cleared; with no listeners set in the constructor, there is nothing else
        // to undo.
        target.tvCancelView = null;
        target.rvItems = null;
        target.shimmerFrameLayout = null;
        target.tvExplore = null;
        target.tvSubHeading = null;
        target.btnRetry = null;
        target.tvRetryView = null;
        target.tvSnackBarMsg = null;
        target.tvHeading = null;
        target.noInternetView = null;
        target.llErrorContainer = null;
        target.clErrorContainer = null;
        target.ivItemNotFound = null;
        target.container = null;
    }
}
