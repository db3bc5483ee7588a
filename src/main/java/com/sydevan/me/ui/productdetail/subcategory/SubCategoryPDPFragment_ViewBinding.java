/*
 * Wires a SubCategoryPDPFragment's view fields and click handlers from the inflated root, then
 * undoes both in unbind. The constructor lets ProductHeaderFragment_ViewBinding bind its own views
 * first. It then assigns twelve required views to the fragment and attaches a debounced listener
 * to five clickable views, each forwarding to the fragment's onViewClicked. unbind reverses this:
 * it clears the fragment's fields, removes the five listeners and ends with the superclass's
 * unbind.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;

/**
 * Binds the sub-category deal screen's size row, steps and pages, its overlay and total, and
 * routes taps on the overlay, the two size changers, add to cart and reset to onViewClicked.
 */
public class SubCategoryPDPFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    /**
     * Kept so the click listeners and unbind can reach the fragment; null after unbind, which
     * marks the binding as cleared.
     */
    public SubCategoryPDPFragment target;

    /**
     * These five views are held only so unbind can remove their click listeners.
     */
    public View overlayView;
    public View changeView;
    public View addToCartView;
    public View changeHeaderView;
    public View resetView;

    public SubCategoryPDPFragment_ViewBinding(final SubCategoryPDPFragment target, View source) {
        super(target, source);
        this.target = target;

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tvDealPrice'", AppCompatTextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.ivPizzaImage = Utils.findRequiredViewAsType(source, R.id.iv_pizza_image, "field 'ivPizzaImage'", AppCompatImageView.class);
        target.tvVariant = Utils.findRequiredViewAsType(source, R.id.tv_variant, "field 'tvVariant'", AppCompatTextView.class);
        target.tvVariantHeader = Utils.findRequiredViewAsType(source, R.id.tv_variant_header, "field 'tvVariantHeader'", AppCompatTextView.class);
        target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", AppCompatTextView.class);
        target.llBundleGroup = Utils.findRequiredViewAsType(source, R.id.ll_bundle_group, "field 'llBundleGroup'", LinearLayout.class);
        target.llDealSize = Utils.findRequiredViewAsType(source, R.id.ll_deal_size, "field 'llDealSize'", LinearLayout.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", AppCompatTextView.class);
        // view_black_overlay is looked up twice, once here to fill the fragment's field and once
        // in bindClick for its listener; both lookups return the same view.
        target.viewBlackOverlay = Utils.findRequiredView(source, R.id.view_black_overlay, "field 'viewBlackOverlay' and method 'onViewClicked'");
        overlayView = bindClick(source, R.id.view_black_overlay);
        changeView = bindClick(source, R.id.tv_change);
        addToCartView = bindClick(source, R.id.tv_add_to_cart);
        changeHeaderView = bindClick(source, R.id.tv_change_header);
        resetView = bindClick(source, R.id.nb_reset);
    }

    /**
     * ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
     * dispatched, so a quick double tap reaches onViewClicked once. The anonymous class reads the
     * target field when the tap happens, not when the listener is attached.
     */
    private View bindClick(View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        SubCategoryPDPFragment target = this.target;
        // A second unbind call fails here instead of silently nulling an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.tvDealPrice = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.ivPizzaImage = null;
        target.tvVariant = null;
        target.tvVariantHeader = null;
        target.tvServe = null;
        target.llBundleGroup = null;
        target.llDealSize = null;
        target.tvPriceTotal = null;
        target.viewBlackOverlay = null;
        // No element can be null, because findRequiredView throws rather than returning null when
        // an id is missing.
        for (View view : new View[]{overlayView, changeView, addToCartView, changeHeaderView, resetView}) {
            view.setOnClickListener(null);
        }
        overlayView = null;
        changeView = null;
        addToCartView = null;
        changeHeaderView = null;
        resetView = null;
        // The superclass unbinds last, after this class has released its own fields and listeners.
        super.unbind();
    }
}
