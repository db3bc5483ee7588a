/*
 * Binds HomeFragment's views to its fields and click handlers, on top of
 * SideMenuBaseFragment_ViewBinding, which gets the same target and root view first. The
 * constructor finds each view by id in the inflated source view and stores it on the fragment. For
 * each clickable view it also keeps a reference of its own and installs a debouncing listener that
 * forwards to onViewsClicked, or to onViewClicked for the root. unbind undoes this: it clears the
 * fragment's fields, detaches each listener it set, drops its own references and then lets the
 * parent clean up; a second unbind throws.
 */
package com.sydevan.me.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment_ViewBinding;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

public class HomeFragment_ViewBinding extends SideMenuBaseFragment_ViewBinding {
    /**
     * Fragment being bound; unbind sets it to null and uses that null to detect a repeated call.
     */
    public HomeFragment target;
    /**
     * Each View field here holds a view that received a click listener, so unbind can detach it
     * later; for cl_toolbar, tv_country_name, iv_flag, btn_change_country, iv_location_drop_down
     * and the root, this is the only reference kept.
     */
    public View clScanQRView2131361998;
    public View clToolbarView2131362024;
    public View btnChangeCountryView2131362129;
    public View btnRetryView2131362130;
    public View fbCartView2131362193;
    public View ivFlagView2131362310;
    public View ivLocationDropDownView2131362320;
    public View ivMenuView2131362327;
    public View ivPromoCloseView2131362332;
    public View clPromoView2131362335;
    public View rootView2131363418;
    public View tvAddressView2131363599;
    public View tvCountryNameView2131363627;
    public View tvDeliverToView2131363630;
    public View tvTagView2131363659;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        // The parent runs first, so the side-menu views are bound before any of these.
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string only
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onViewsClicked'");
        // castView checks the found view against the requested class, so a layout with a different
        // widget type fails here at bind time instead of at a later use.
        target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", AppCompatTextView.class);
        tvTagView2131363659 = view;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewsClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on, which lets the single onViewsClicked handler tell
                // all these views apart by id.
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAdress' and method 'onViewsClicked'");
        target.tvAdress = Utils.castView(view, R.id.tv_address, "field 'tvAdress'", AppCompatTextView.class);
        tvAddressView2131363599 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewsClicked'");
        target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
        ivMenuView2131362327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        // rvHome gets no listener, so no extra reference is kept for unbind.
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fb_cart, "field 'fbCart' and method 'onViewsClicked'");
        target.fbCart = Utils.castView(view, R.id.fb_cart, "field 'fbCart'", FloatingActionButton.class);
        fbCartView2131362193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        target.tvCartCount = Utils.findRequiredViewAsType(source, R.id.tv_cart_count, "field 'tvCartCount'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deliver_to, "field 'tvDeliverTo' and method 'onViewsClicked'");
        target.tvDeliverTo = Utils.castView(view, R.id.tv_deliver_to, "field 'tvDeliverTo'", AppCompatTextView.class);
        tvDeliverToView2131363630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        target.ivPromoBanner = Utils.findRequiredViewAsType(source, R.id.iv_promo_banner, "field 'ivPromoBanner'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_promo_close, "field 'ivPromoClose' and method 'onViewsClicked'");
        target.ivPromoClose = Utils.castView(view, R.id.iv_promo_close, "field 'ivPromoClose'", AppCompatImageView.class);
        ivPromoCloseView2131362332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_promo, "field 'clPromo' and method 'onViewsClicked'");
        target.clPromo = Utils.castView(view, R.id.cl_promo, "field 'clPromo'", ConstraintLayout.class);
        clPromoView2131362335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        target.rlNoInternetError = Utils.findRequiredViewAsType(source, R.id.rl_no_internet_error, "field 'rlNoInternetError'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'btnRetry' and method 'onViewsClicked'");
        target.btnRetry = Utils.castView(view, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
        btnRetryView2131362130 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        target.tbDeliveryType = Utils.findRequiredViewAsType(source, R.id.tb_delivery_type, "field 'tbDeliveryType'", TabLayout.class);
        // Id rl_qr goes into field clScanQR as a RelativeLayout; the field name does not follow
        // the id.
        view = Utils.findRequiredView(source, R.id.rl_qr, "field 'clScanQR' and method 'onViewsClicked'");
        target.clScanQR = Utils.castView(view, R.id.rl_qr, "field 'clScanQR'", RelativeLayout.class);
        clScanQRView2131361998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        // Id ll_floating_menu is cast to TabLayout, so the layout must declare a TabLayout under
        // that id or binding throws.
        target.tbFloatingMenu = Utils.findRequiredViewAsType(source, R.id.ll_floating_menu, "field 'tbFloatingMenu'", TabLayout.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);

        // The root view itself is made clickable and calls onViewClicked, which takes no argument,
        // unlike the other handlers.
        view = source;
        rootView2131363418 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // From here on the views only get a listener and no fragment field, so onViewsClicked can
        // identify them only through the view it receives.
        view = Utils.findRequiredView(source, R.id.cl_toolbar, "method 'onViewsClicked'");
        clToolbarView2131362024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_country_name, "method 'onViewsClicked'");
        tvCountryNameView2131363627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flag, "method 'onViewsClicked'");
        ivFlagView2131362310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_country, "method 'onViewsClicked'");
        btnChangeCountryView2131362129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location_drop_down, "method 'onViewsClicked'");
        ivLocationDropDownView2131362320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewsClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared first while the fragment's fields are still
        // reached through it.
        HomeFragment target = this.target;
        // A null target means unbind already ran; a second call throws instead of quietly doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Clearing these fields keeps the fragment from holding on to views of a torn-down
            // layout.
            target.tvTag = null;
            target.tvAdress = null;
            target.ivMenu = null;
            target.rvHome = null;
            target.fbCart = null;
            target.tvCartCount = null;
            target.tvDeliverTo = null;
            target.ivPromoBanner = null;
            target.ivPromoClose = null;
            target.clPromo = null;
            target.rlNoInternetError = null;
            target.btnRetry = null;
            target.tbDeliveryType = null;
            target.clScanQR = null;
            target.tbFloatingMenu = null;
            target.shimmerFrameLayout = null;
            // Each listener is removed before its reference is dropped, because every anonymous
            // listener holds target and would keep the fragment reachable from the view.
            this.tvTagView2131363659.setOnClickListener(null);
            this.tvTagView2131363659 = null;
            this.tvAddressView2131363599.setOnClickListener(null);
            this.tvAddressView2131363599 = null;
            this.ivMenuView2131362327.setOnClickListener(null);
            this.ivMenuView2131362327 = null;
            this.fbCartView2131362193.setOnClickListener(null);
            this.fbCartView2131362193 = null;
            this.tvDeliverToView2131363630.setOnClickListener(null);
            this.tvDeliverToView2131363630 = null;
            this.ivPromoCloseView2131362332.setOnClickListener(null);
            this.ivPromoCloseView2131362332 = null;
            this.clPromoView2131362335.setOnClickListener(null);
            this.clPromoView2131362335 = null;
            this.btnRetryView2131362130.setOnClickListener(null);
            this.btnRetryView2131362130 = null;
            this.clScanQRView2131361998.setOnClickListener(null);
            this.clScanQRView2131361998 = null;
            this.rootView2131363418.setOnClickListener(null);
            this.rootView2131363418 = null;
            this.clToolbarView2131362024.setOnClickListener(null);
            this.clToolbarView2131362024 = null;
            this.tvCountryNameView2131363627.setOnClickListener(null);
            this.tvCountryNameView2131363627 = null;
            this.ivFlagView2131362310.setOnClickListener(null);
            this.ivFlagView2131362310 = null;
            this.btnChangeCountryView2131362129.setOnClickListener(null);
            this.btnChangeCountryView2131362129 = null;
            this.ivLocationDropDownView2131362320.setOnClickListener(null);
            this.ivLocationDropDownView2131362320 = null;
            // Parent cleanup runs last, after all of this class's own bindings are cleared.
            super.unbind();
        }
    }
}
