/*
 * Binds the search screen's views from a layout root into fields of the given SearchItemFragment,
 * and sends clicks on the back button, the clear-search icon and the cart card to the fragment's
 * single onViewClicked handler. The constructor looks up each view by id and fails if one is
 * missing or of the wrong type. It keeps the three clickable views so that unbind can later detach
 * their listeners. unbind reverses the work by nulling every bound field, clearing the listeners
 * and dropping the target, so it can succeed only once.
 */
package com.sydevan.me.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

public class SearchItemFragment_ViewBinding implements Unbinder {
  public SearchItemFragment target;

  /**
   * Each of these three clickable views is held only so unbind can remove the listener set on it.
   */
  public View backView;

  public View clearSearchView;

  public View cartView;

  public SearchItemFragment_ViewBinding(final SearchItemFragment target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is absent, so a layout
    // without this view fails at bind time instead of later at first use.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    backView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still pending,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets one handler serve the back, clear-search
        // and cart views.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    clearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMenuItem = Utils.findRequiredViewAsType(source, R.id.rv_menu_item, "field 'rvMenuItem'", RecyclerView.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.cart, "field 'cvCart' and method 'onViewClicked'");
    target.cvCart = Utils.castView(view, R.id.cart, "field 'cvCart'", NeumorphCardView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
    // This field is bound to the rl_toolbar id, so the field name and the id differ.
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlData'", RelativeLayout.class);
    target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
    target.neuSearch = Utils.findRequiredViewAsType(source, R.id.neu_search, "field 'neuSearch'", NeumorphCardView.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchItemFragment target = this.target;
    // The first call nulls target, so any second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivClearSearch = null;
    target.rvMenuItem = null;
    target.ivItemNotFound = null;
    target.etSearch = null;
    target.tvErrorText = null;
    target.clErrorContainer = null;
    target.tvErrorDescription = null;
    target.cvCart = null;
    target.container = null;
    target.ivProductImage = null;
    target.tvItems = null;
    target.tvSaved = null;
    target.tvTotalPrice = null;
    target.rlData = null;
    target.tvItemsLabel = null;
    target.neuSearch = null;
    target.shimmerFrameLayout = null;

    // Clearing the listeners drops the anonymous listeners' references to target, which would
    // otherwise keep the fragment reachable from views that outlive it.
    backView.setOnClickListener(null);
    backView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    cartView.setOnClickListener(null);
    cartView = null;
  }
}
