/*
 * Binds the eight views of one deal customization popup row to the holder's public fields and
 * releases them on unbind. Seven lookups are typed to a text or image view class, while the
 * divider is fetched as a plain View. Unbinding twice throws, because the first call drops the
 * target.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class DealCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding implements Unbinder {
  public DealCustomizationPopUpAdapter.DealCustomizationViewHolder target;

  @UiThread
  public DealCustomizationPopUpAdapter$DealCustomizationViewHolder_ViewBinding(
      DealCustomizationPopUpAdapter.DealCustomizationViewHolder target, View source) {
    this.target = target;

    // The field tvTittle maps to the id tv_title; renaming either side means changing this line
    // and the matching line in unbind.
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTittle'", AppCompatTextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", AppCompatTextView.class);
    target.tvRibbonTxt = Utils.findRequiredViewAsType(source, R.id.tv_ribbon_txt, "field 'tvRibbonTxt'", AppCompatTextView.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvAddedText = Utils.findRequiredViewAsType(source, R.id.tv_add_text, "field 'tvAddedText'", AppCompatTextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", AppCompatTextView.class);
    target.tvRemovePrice = Utils.findRequiredViewAsType(source, R.id.tv_removed_price, "field 'tvRemovePrice'", AppCompatTextView.class);
    // findRequiredView does no cast, so any view type under view_divider is accepted; it still
    // fails when the id is absent.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCustomizationPopUpAdapter.DealCustomizationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This order mirrors the constructor; every field set there must be nulled here.
    target.tvTittle = null;
    target.tv_sub_title = null;
    target.tvRibbonTxt = null;
    target.ivProductImage = null;
    target.tvAddedText = null;
    target.tvExtraPrice = null;
    target.tvRemovePrice = null;
    target.viewDivider = null;
  }
}
