/*
 * Binds the deal detail screen's views onto its fragment and wires five tappable views to its
 * onViewClicked. The header binding in the superclass runs first, then the fields are assigned,
 * then each click target gets a debouncing listener. The five click targets are kept on this
 * binding so that unbind can detach their listeners. Unbind reverses the work: it clears the
 * fragment's fields, removes the listeners and then lets the superclass clear the header. A second
 * unbind throws because the target is already null.
 */
package com.sydevan.me.ui.productdetail.deal;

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
 * Binds the deal screen's size row, steps and pages, its overlay, total and step message, and
 * routes taps on add to cart, reset, the overlay and the two size changers to onViewClicked.
 */
public class DealProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    /**
     * Set in the constructor and nulled by unbind; a null target is what marks the bindings as
     * already cleared.
     */
    public DealProductDetailFragment target;

    /**
     * Kept only so that unbind can remove their click listeners; the fragment holds no reference
     * to them.
     */
    public View addToCartView;
    public View resetView;
    public View overlayView;
    public View changeView;
    public View changeHeaderView;

    public DealProductDetailFragment_ViewBinding(final DealProductDetailFragment target, View source) {
        // The superclass binds the shared header views before the deal-specific fields are
        // assigned.
        super(target, source);
        this.target = target;

        target.ivPizzaImage = Utils.findRequiredViewAsType(source, R.id.iv_pizza_image, "field 'ivPizzaImage'", AppCompatImageView.class);
        target.tvServe = Utils.findRequiredViewAsType(source, R.id.tv_serve, "field 'tvServe'", AppCompatTextView.class);
        target.tvVariant = Utils.findRequiredViewAsType(source, R.id.tv_variant, "field 'tvVariant'", AppCompatTextView.class);
        target.tvVariantHeader = Utils.findRequiredViewAsType(source, R.id.tv_variant_header, "field 'tvVariantHeader'", AppCompatTextView.class);
        target.tvDealPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_deal, "field 'tvDealPrice'", AppCompatTextView.class);
        target.llDealSize = Utils.findRequiredViewAsType(source, R.id.ll_deal_size, "field 'llDealSize'", LinearLayout.class);
        target.llBundleGroup = Utils.findRequiredViewAsType(source, R.id.ll_bundle_group, "field 'llBundleGroup'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", AppCompatTextView.class);
        target.tvStepMessage = Utils.findRequiredViewAsType(source, R.id.tv_step_message, "field 'tvStepMessage'", AppCompatTextView.class);
        // The overlay is both a field and a click target: this finds it as a field, and bindClick
        // below finds the same id again to attach the listener.
        target.viewBlackOverlay = Utils.findRequiredView(source, R.id.view_black_overlay, "field 'viewBlackOverlay' and method 'onViewClicked'");
        // Each bindClick throws if its id is missing from the inflated layout, so a layout without
        // one of these five views fails at bind time rather than on a tap.
        addToCartView = bindClick(source, R.id.tv_add_to_cart);
        resetView = bindClick(source, R.id.nb_reset);
        overlayView = bindClick(source, R.id.view_black_overlay);
        changeView = bindClick(source, R.id.tv_change);
        changeHeaderView = bindClick(source, R.id.tv_change_header);
    }

    /**
     * Finds the required view and routes its taps to the fragment's onViewClicked with the tapped
     * view, so the fragment tells the buttons apart by id. The debouncing listener collapses rapid
     * repeated taps into one.
     */
    private View bindClick(View source, int id) {
        View view = Utils.findRequiredView(source, id, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Reads the binding's target field when the tap happens, not when the listener was
                // made.
                target.onViewClicked(clicked);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        DealProductDetailFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPizzaImage = null;
        target.tvServe = null;
        target.tvVariant = null;
        target.tvVariantHeader = null;
        target.tvDealPrice = null;
        target.llDealSize = null;
        target.llBundleGroup = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.container = null;
        target.tvPriceTotal = null;
        target.tvStepMessage = null;
        target.viewBlackOverlay = null;
        // Listeners are removed before the references are dropped; otherwise each view would keep
        // the anonymous listener and, through it, this binding.
        for (View view : new View[]{addToCartView, resetView, overlayView, changeView, changeHeaderView}) {
            view.setOnClickListener(null);
        }
        addToCartView = null;
        resetView = null;
        overlayView = null;
        changeView = null;
        changeHeaderView = null;
        // Runs last, so the header fields are cleared after this class's own fields.
        super.unbind();
    }
}
