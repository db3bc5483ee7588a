/*
 * Copies sixteen views out of a list row's layout into the public fields of a
 * SubCategoryMenuViewHolder, and clears them again on unbind. The constructor looks up each view
 * by resource id under source and casts it to the type its field expects. The row layout must
 * therefore hold every one of these ids with a matching widget type, or construction fails. unbind
 * may run only once, and it nulls the same sixteen fields so the holder stops referencing the
 * views.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;
import com.pizzahutapp.R;

public class SubCategoryMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; that null is how a second unbind
   * is detected.
   */
  public SubCategoryMenuViewHolder target;

  public SubCategoryMenuViewHolder_ViewBinding(SubCategoryMenuViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted text,
    // when the id is absent under source or the view is not of the given class.
    target.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.iv_item_image, "field 'ivItemImage'", AppCompatImageView.class);
    target.flFav = Utils.findRequiredViewAsType(source, R.id.fl_fav, "field 'flFav'", FrameLayout.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, R.id.tv_previous, "field 'tvPrevious'", AppCompatTextView.class);
    // Group is a ConstraintLayout helper whose visibility applies to every view it references, so
    // one field acts on several views at once.
    target.groupSize = Utils.findRequiredViewAsType(source, R.id.group_size, "field 'groupSize'", Group.class);
    target.groupCrust = Utils.findRequiredViewAsType(source, R.id.group_crust, "field 'groupCrust'", Group.class);
    target.groupDealsDayPromotion = Utils.findRequiredViewAsType(source, R.id.group_deals_day_promotion, "field 'groupDealsDayPromotion'", Group.class);
    target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AddToCartView.class);
    // Ids and field names do not always match (beverages description, deals label, deals change
    // mode): the lookup goes by id, and the quoted name only labels the error.
    target.tvBevDescription = Utils.findRequiredViewAsType(source, R.id.tv_beverages_description, "field 'tvBevDescription'", SeeMoreTextView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'ivFav'", AppCompatCheckBox.class);
    target.tvPromotionTitle = Utils.findRequiredViewAsType(source, R.id.tv_deals_label, "field 'tvPromotionTitle'", AppCompatTextView.class);
    target.tvSlotDesc = Utils.findRequiredViewAsType(source, R.id.tv_slot_desc, "field 'tvSlotDesc'", AppCompatTextView.class);
    target.dealsChangeMode = Utils.findRequiredViewAsType(source, R.id.ll_deals_change_mode, "field 'dealsChangeMode'", LinearLayout.class);
    target.llModes = Utils.findRequiredViewAsType(source, R.id.ll_modes, "field 'llModes'", LinearLayout.class);
    target.tvPickup = Utils.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickup'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    SubCategoryMenuViewHolder target = this.target;
    // Copying to a local and nulling this.target before clearing the fields makes any later call
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCustomize = null;
    target.tvTitle = null;
    target.ivItemImage = null;
    target.flFav = null;
    target.tvPrevious = null;
    target.groupSize = null;
    target.groupCrust = null;
    target.groupDealsDayPromotion = null;
    target.tvAddToCart = null;
    target.tvBevDescription = null;
    target.ivFav = null;
    target.tvPromotionTitle = null;
    target.tvSlotDesc = null;
    target.dealsChangeMode = null;
    target.llModes = null;
    target.tvPickup = null;
  }
}
