/*
 * Binds a CartFragment's view fields to views found by id under the source view, and sends clicks
 * on seven of them to the fragment's onViewClicked through debounced listeners. The constructor
 * does every lookup at once, so a missing id or a view of the wrong type fails while binding
 * rather than on first use. unbind nulls every bound field on the fragment, detaches the seven
 * listeners and drops this object's own view references. Each binding can be unbound once only: a
 * second call finds target null and throws IllegalStateException.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the fragment's fields; unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    public CartFragment target;

    /**
     * These seven fields keep the clickable views so unbind can still remove their listeners after
     * it has nulled the matching fields on the fragment.
     */
    public View clBgView;
    public View tvEditView;
    public View ivBackView;
    public View tvExploreMenuView;
    public View tvAddToCartView;
    public View clViewCartView;
    public View tvRetryView;

    /**
     * For each clickable view, the steps are: look it up once with findRequiredView, cast it into
     * the fragment field, keep it here, and attach a listener. Views without a handler are looked
     * up and cast in a single findRequiredViewAsType call.
     */
    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler method, and it is used only
        // in the error message if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.cl_bg, "field 'clBg' and method 'onViewClicked'");
        target.clBg = Utils.castView(view, R.id.cl_bg, "field 'clBg'", ConstraintLayout.class);
        clBgView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first one. Every handler passes the clicked view, so onViewClicked has to tell the
        // sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlCartContainer = Utils.findRequiredViewAsType(source, R.id.rl_cart_container, "field 'rlCartContainer'", RelativeLayout.class);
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
        // The layout id nib_back feeds the field ivBack as a NeumorphImageButton. If the layout
        // changes that id or the widget type, this lookup or cast fails.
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
        target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
        target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", AppCompatTextView.class);
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", AppCompatTextView.class);
        target.clEmptyErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clEmptyErrorContainer'", ConstraintLayout.class);
        // The id btn_explore_menu is cast to NeumorphButton even though the field is named
        // tvExploreMenu. Changing the widget type in the layout breaks this cast.
        view = Utils.findRequiredView(source, R.id.btn_explore_menu, "field 'tvExploreMenu' and method 'onViewClicked'");
        target.tvExploreMenu = Utils.castView(view, R.id.btn_explore_menu, "field 'tvExploreMenu'", NeumorphButton.class);
        tvExploreMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
        target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
        tvAddToCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.clCart = Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'clCart'", ConstraintLayout.class);
        target.ncvCart = Utils.findRequiredViewAsType(source, R.id.ncv_cart, "field 'ncvCart'", NeumorphCardView.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_view_cart, "field 'clViewCart' and method 'onViewClicked'");
        target.clViewCart = Utils.castView(view, R.id.cl_view_cart, "field 'clViewCart'", ConstraintLayout.class);
        clViewCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
        target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
        // tv_retry is stored twice, in the fragment's field tvRetryView and in this class's own
        // tvRetryView field. These are two separate fields that happen to share a name.
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
        target.tvRetryView = Utils.castView(view, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        tvRetryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_cancel is bound without a listener, so this binding does not route its clicks to
        // onViewClicked.
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
        target.llErrorFailureContainer = Utils.findRequiredViewAsType(source, R.id.ll_error_failure_container, "field 'llErrorFailureContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing this.target before anything else makes a second
        // unbind throw instead of running the clean-up again.
        CartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone.
        target.clBg = null;
        target.rlCartContainer = null;
        target.rvCart = null;
        target.tvEdit = null;
        target.ivBack = null;
        target.tvCart = null;
        target.tvNoOfCartItems = null;
        target.ivItemNotFound = null;
        target.tvErrorTitle = null;
        target.tvErrorDesc = null;
        target.clEmptyErrorContainer = null;
        target.tvExploreMenu = null;
        target.ivProductImage = null;
        target.tvItems = null;
        target.tvPrice = null;
        target.tvAddToCart = null;
        target.clCart = null;
        target.ncvCart = null;
        target.tvSaved = null;
        target.clViewCart = null;
        target.shimmerFrameLayout = null;
        target.tvItemsLabel = null;
        target.tvMov = null;
        target.tvRetryView = null;
        target.tvCancelView = null;
        target.tvSnackBarMsg = null;
        target.llNetworkError = null;
        target.llErrorFailureContainer = null;

        // Removing the listeners stops these views from keeping the anonymous listeners, and
        // through them the fragment, reachable.
        clBgView.setOnClickListener(null);
        clBgView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvExploreMenuView.setOnClickListener(null);
        tvExploreMenuView = null;
        tvAddToCartView.setOnClickListener(null);
        tvAddToCartView = null;
        clViewCartView.setOnClickListener(null);
        clViewCartView = null;
        tvRetryView.setOnClickListener(null);
        tvRetryView = null;
    }
}
