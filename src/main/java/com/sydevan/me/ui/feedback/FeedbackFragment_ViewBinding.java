/*
 * Looks up each of FeedbackFragment's views by id in the source view, casts it to its field's type
 * and stores it on the fragment. Four clickable views, the back button, submit button, reason row
 * and change link, get debounced listeners that pass the clicked view to target.onViewClicked.
 * They are also kept in this class's own fields so unbind can detach those listeners. unbind then
 * nulls every fragment field it set and may run only once per binding.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;
import com.sydevan.me.util.CustomSpinner;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphImageButton;

/**
 * ButterKnife binding for FeedbackFragment's views and clicks (its @BindView fields and
 * onViewClicked), created by ButterKnife.bind in onCreateView.
 */
public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null to detect a second call.
   */
  public FeedbackFragment target;

  /**
   * These four views are kept only so unbind can remove the click listeners set on them.
   */
  public View viewTvChange;

  public View viewBtnSubmit;

  public View viewRlReason;

  public View viewNibBack;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // The text names the field and method so that a missing view or wrong type fails with an error
    // saying which binding broke.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    viewNibBack = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, so onViewClicked must tell them apart
        // by the passed view's id.
        target.onViewClicked(p0);
      }
    });
    // Each findRequiredViewAsType call both finds and casts in one step; these views have no click
    // handler and so keep no extra reference here.
    target.clEmojiContainer = Utils.findRequiredViewAsType(source, R.id.cl_emoji_container, "field 'clEmojiContainer'", LinearLayout.class);
    target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", AppCompatImageView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvRatingMsg = Utils.findRequiredViewAsType(source, R.id.tv_rating_msg, "field 'tvRatingMsg'", AppCompatTextView.class);
    target.clOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_container, "field 'clOrderContainer'", ConstraintLayout.class);
    target.rbSelection = Utils.findRequiredViewAsType(source, R.id.rb_selection, "field 'rbSelection'", RadioButton.class);
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", AppCompatTextView.class);
    target.tvOrderItemDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_item_desc, "field 'tvOrderItemDesc'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    target.tvOrderItemCount = Utils.findRequiredViewAsType(source, R.id.tv_order_item_count, "field 'tvOrderItemCount'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvTrackOrder = Utils.findRequiredViewAsType(source, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    // A plain View needs no cast, so findRequiredView is enough here and for viewDivider.
    target.vOrderBottomLine = Utils.findRequiredView(source, R.id.v_order_bottom_line, "field 'vOrderBottomLine'");
    target.tvReasonHeader = Utils.findRequiredViewAsType(source, R.id.tv_reason_header, "field 'tvReasonHeader'", AppCompatTextView.class);
    target.clReasonContainer = Utils.findRequiredViewAsType(source, R.id.cl_reason_container, "field 'clReasonContainer'", LinearLayout.class);
    target.tvSelectReason = Utils.findRequiredViewAsType(source, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    target.ivDropDownState = Utils.findRequiredViewAsType(source, R.id.iv_drop_down_state, "field 'ivDropDownState'", AppCompatImageView.class);
    target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    // Same pattern as the back button: find, cast, keep the view, attach a debounced click.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", NeumorphButton.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
    target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    viewRlReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOrderView = Utils.findRequiredViewAsType(source, R.id.rl_order_view, "field 'rlOrderView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", AppCompatTextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind would otherwise reach the listener removal below with null view fields, so
    // it fails here first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields below be cleared after this binding has already let go of its
    // target.
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind and
    // touches them gets a NullPointerException.
    target.ivBack = null;
    target.clEmojiContainer = null;
    target.ivEmoji = null;
    target.ratingBar = null;
    target.tvRatingMsg = null;
    target.clOrderContainer = null;
    target.rbSelection = null;
    target.ivOrderImage = null;
    target.tvOrderStatus = null;
    target.tvOrderItemDesc = null;
    target.tvOrderDate = null;
    target.tvOrderItemCount = null;
    target.tvOrderPrice = null;
    target.tvTrackOrder = null;
    target.vOrderBottomLine = null;
    target.tvReasonHeader = null;
    target.clReasonContainer = null;
    target.tvSelectReason = null;
    target.ivDropDownState = null;
    target.dropdownReason = null;
    target.etDescription = null;
    target.btnSubmit = null;
    target.rlReason = null;
    target.rlOrderView = null;
    target.tvChange = null;
    target.tvOrderId = null;
    target.viewDivider = null;
    target.tvToolbarTitle = null;

    // Removing each listener drops the view's hold on the anonymous listener, which in turn holds
    // the fragment.
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewRlReason.setOnClickListener(null);
    viewRlReason = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
  }
}
