/*
 * Connects TrackOrderFragment's view fields to views in the inflated layout, and routes clicks on
 * the back, submit and continue views to its onViewClicked. ButterKnife.bind(this, root) in the
 * fragment creates this binder by its class name. The constructor looks up each id in the given
 * root and keeps the three clickable views, so that unbind can later clear both the fields and the
 * listeners.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public class TrackOrderFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  public TrackOrderFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  public View viewBtnSubmit;

  public View viewBtnContinue;

  public View viewNibBack;

  public TrackOrderFragment_ViewBinding(final TrackOrderFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is of another class. The quoted
    // field name appears in that exception's message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.etOrderId = Utils.findRequiredViewAsType(source, R.id.et_order_id, "field 'etOrderId'", AppCompatEditText.class);
    target.tilMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'tilMobileNum'", AppCompatEditText.class);
    target.tvRecentOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_recent_order_label, "field 'tvRecentOrderLabel'", AppCompatTextView.class);
    target.rvOrderTrackList = Utils.findRequiredViewAsType(source, R.id.rv_order_track_list, "field 'rvOrderTrackList'", RecyclerView.class);
    // Looked up as a plain view first, because the same view is both cast into a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", NeumorphButton.class);
    viewBtnSubmit = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.tvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_error, "field 'tvMobileNoError'", AppCompatTextView.class);
    target.tvOrderIdError = Utils.findRequiredViewAsType(source, R.id.tv_order_id_error, "field 'tvOrderIdError'", AppCompatTextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    target.neuMobileNumber = Utils.findRequiredViewAsType(source, R.id.neu_mobile_number, "field 'neuMobileNumber'", NeumorphCardView.class);
    target.neuOrderId = Utils.findRequiredViewAsType(source, R.id.neu_order_id, "field 'neuOrderId'", NeumorphCardView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.clContainers = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainers'", ConstraintLayout.class);
    target.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
    target.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
    target.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
    target.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.btn_continue, "field 'tvLogin'", NeumorphButton.class);
    viewBtnContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view has no field on the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws. The target is cleared first, then every field is nulled, so the fragment
   * no longer holds views from the destroyed layout.
   */
  @Override
  public void unbind() {
    TrackOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.etOrderId = null;
    target.tilMobileNum = null;
    target.tvRecentOrderLabel = null;
    target.rvOrderTrackList = null;
    target.btnSubmit = null;
    target.nestedScrollView = null;
    target.tvMobileNoError = null;
    target.tvOrderIdError = null;
    target.tvCountryCode = null;
    target.neuMobileNumber = null;
    target.neuOrderId = null;
    target.ivFlag = null;
    target.clContainers = null;
    target.clEmptyOrderContainer = null;
    target.tvEmptyHeader = null;
    target.ivErrorImage = null;
    target.tvEmptyErrorDesc = null;
    target.tvLogin = null;

    // The listeners are removed because each one refers to the fragment through the captured
    // target.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnContinue.setOnClickListener(null);
    viewBtnContinue = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
  }
}
