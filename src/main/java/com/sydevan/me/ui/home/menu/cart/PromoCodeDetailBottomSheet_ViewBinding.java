/*
 * Wires PromoCodeDetailBottomSheet's four view fields to the inflated layout and routes taps on
 * the close button and the coupon code to its onViewClicked. The constructor looks each view up by
 * id and fails at once if one is missing. unbind reverses this exactly once: it clears the fields
 * and the two click listeners the constructor set.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

/**
 * ButterKnife binding for PromoCodeDetailBottomSheet: its views, and taps on the close button and
 * the code routed to onViewClicked.
 */
public class PromoCodeDetailBottomSheet_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and checked there to refuse a second call.
   */
  public PromoCodeDetailBottomSheet target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the target's
   * fields are nulled.
   */
  public View ivCrossView;
  public View tvCouponCodeView;

  public PromoCodeDetailBottomSheet_ViewBinding(PromoCodeDetailBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method in the message,
    // if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.nib_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.nib_cross, "field 'ivCross'", NeumorphImageButton.class);
    ivCrossView = view;
    // ButterKnife's debouncing listener drops further taps until the main thread runs the reset it
    // posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, so onViewClicked must tell them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode' and method 'onViewClicked'");
    target.tvCouponCode = Utils.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
    tvCouponCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handling, so only their fields are bound and no view reference
    // is kept.
    target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", AppCompatTextView.class);
    target.wvPromoTerms = Utils.findRequiredViewAsType(source, R.id.wv_promo_terms, "field 'wvPromoTerms'", WebView.class);
  }

  @Override
  public void unbind() {
    PromoCodeDetailBottomSheet target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCross = null;
    target.tvCouponCode = null;
    target.tvCouponDesc = null;
    target.wvPromoTerms = null;

    // The listeners are detached so the views no longer hold this binding and, through it, the
    // sheet.
    ivCrossView.setOnClickListener(null);
    ivCrossView = null;
    tvCouponCodeView.setOnClickListener(null);
    tvCouponCodeView = null;
  }
}
