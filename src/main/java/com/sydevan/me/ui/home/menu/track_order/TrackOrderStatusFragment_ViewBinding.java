/*
 * Binds the views of the order-tracking layout to fields of a TrackOrderStatusFragment, and routes
 * clicks from ten of those views to the fragment's single onViewClicked(View) handler. The
 * constructor looks up each view by resource id in the given root, casts it and stores it on the
 * fragment. For each clickable view it also keeps its own untyped reference so the listener can be
 * removed later. unbind() reverses all of this: it clears the fragment's view fields and detaches
 * every listener, after which the binding cannot be used again. Build it once the layout is
 * inflated, and call unbind() before that view hierarchy is discarded.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.util.CustomSpinner;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

/**
 * Implements the Unbinder contract, so callers can hold it as an Unbinder whose only other use is
 * unbind(); all binding work happens in the constructor.
 */
public class TrackOrderStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind() sets it to null,
   * and unbind() reads that null as its sign that the bindings were already cleared.
   */
  public TrackOrderStatusFragment target;

  /**
   * This and the following View fields keep each clickable view so unbind() can remove its
   * listener. They are needed because two of the clickable views, hide_detail_view and nib_back,
   * have no field on the fragment at all.
   */
  public View storeAddressContainerView;

  public View deliveryAddressContainerView;

  public View orderDetailBtnView;

  /**
   * Holds the same object as the fragment's tvRefresh, but untyped; unbind() still reaches it here
   * after the fragment field has been cleared.
   */
  public View refreshView;

  public View dropdownView;

  public View feedbackHeaderView;

  public View selectReasonView;

  public View sendView;

  /**
   * No fragment field exists for this view, so after construction this reference is the only
   * handle on it.
   */
  public View hideDetailView;

  public View backView;

  /**
   * source must be the root of the inflated layout. Every lookup is a required one, so the
   * constructor throws if the layout lacks any of these ids, or holds a view of another class
   * under one of them; no field is ever left null. target is final because each anonymous click
   * listener captures it.
   */
  public TrackOrderStatusFragment_ViewBinding(final TrackOrderStatusFragment target,
      View source) {
    this.target = target;

    // The string argument only feeds the error message of a failed lookup or cast. It names the
    // field so that a failure points to the member that could not be bound.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    target.ivPickupStore = Utils.findRequiredViewAsType(source, R.id.iv_pickup_store, "field 'ivPickupStore'", AppCompatImageView.class);
    target.ivStoreDirection = Utils.findRequiredViewAsType(source, R.id.iv_store_direction, "field 'ivStoreDirection'", AppCompatImageView.class);
    target.ivCallStore = Utils.findRequiredViewAsType(source, R.id.iv_call_store, "field 'ivCallStore'", AppCompatImageView.class);
    target.tvPickupFromLabel = Utils.findRequiredViewAsType(source, R.id.tv_pickup_from_label, "field 'tvPickupFromLabel'", AppCompatTextView.class);
    target.tvDeliveryLabel = Utils.findRequiredViewAsType(source, R.id.tv_deliver_label, "field 'tvDeliveryLabel'", AppCompatTextView.class);
    // Clickable views are first fetched as plain View. The same object is then cast into the typed
    // fragment field and also kept untyped in this binding for listener removal. The local
    // variable view is reused for each such view below.
    View view = Utils.findRequiredView(source, R.id.cl_store_address_container, "field 'clStoreAddressContainer' and method 'onViewClicked'");
    // castView checks the class and throws, naming clStoreAddressContainer, if the view found
    // under cl_store_address_container is not a ConstraintLayout.
    target.clStoreAddressContainer = Utils.castView(view, R.id.cl_store_address_container, "field 'clStoreAddressContainer'", ConstraintLayout.class);
    storeAddressContainerView = view;
    // Each listener forwards to the fragment's shared onViewClicked, which must tell the sources
    // apart by the View it receives, for example by its id. The debouncing listener ignores a
    // click that arrives before it has re-enabled after an earlier one, so a rapid double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_delivery_address_container, "field 'clDeliveryAddressContainer' and method 'onViewClicked'");
    target.clDeliveryAddressContainer = Utils.castView(view, R.id.cl_delivery_address_container, "field 'clDeliveryAddressContainer'", ConstraintLayout.class);
    deliveryAddressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A non-clickable view stored without any cast, as a plain View on the fragment.
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    view = Utils.findRequiredView(source, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn' and method 'onViewClicked'");
    target.tvOrderDetailBtn = Utils.castView(view, R.id.tv_order_detail_btn, "field 'tvOrderDetailBtn'", TextView.class);
    orderDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.clOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_id_container, "field 'clOrderIdContainer'", ConstraintLayout.class);
    target.tvCurrentStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_current_status_label, "field 'tvCurrentStatusLabel'", TextView.class);
    target.ivOrderPlaced = Utils.findRequiredViewAsType(source, R.id.iv_order_placed, "field 'ivOrderPlaced'", ImageView.class);
    target.tvOrderPlacedTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_title, "field 'tvOrderPlacedTitle'", AppCompatTextView.class);
    target.tvOrderPlacedStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status_desc, "field 'tvOrderPlacedStatusDesc'", AppCompatTextView.class);
    target.tvOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_placed_status, "field 'tvOrderPlacedStatus'", AppCompatTextView.class);
    target.ivDelivered = Utils.findRequiredViewAsType(source, R.id.iv_delivered, "field 'ivDelivered'", AppCompatImageView.class);
    // Views bound with findRequiredView rather than findRequiredViewAsType are stored as plain
    // View. The fragment can use only View methods on them unless it casts them itself.
    target.vPlaceOrder = Utils.findRequiredView(source, R.id.v_place_order, "field 'vPlaceOrder'");
    target.ivFoodProcessing = Utils.findRequiredViewAsType(source, R.id.iv_food_processing, "field 'ivFoodProcessing'", ImageView.class);
    target.tvOrderPreparationTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_preparation_title, "field 'tvOrderPreparationTitle'", AppCompatTextView.class);
    target.tvPreparationStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status_desc, "field 'tvPreparationStatusDesc'", AppCompatTextView.class);
    target.tvPreparationStatus = Utils.findRequiredViewAsType(source, R.id.tv_preparation_status, "field 'tvPreparationStatus'", AppCompatTextView.class);
    target.vOrderPreparation = Utils.findRequiredView(source, R.id.v_order_preparation, "field 'vOrderPreparation'");
    target.ivRiderStatus = Utils.findRequiredViewAsType(source, R.id.iv_rider_status, "field 'ivRiderStatus'", ImageView.class);
    target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_title, "field 'tvDeliveryTitle'", AppCompatTextView.class);
    target.tvDeliveryStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status_desc, "field 'tvDeliveryStatusDesc'", AppCompatTextView.class);
    target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", AppCompatTextView.class);
    target.ivOrderCompleted = Utils.findRequiredViewAsType(source, R.id.iv_order_completed, "field 'ivOrderCompleted'", AppCompatImageView.class);
    target.ivOrderLogo = Utils.findRequiredViewAsType(source, R.id.iv_order_logo, "field 'ivOrderLogo'", AppCompatImageView.class);
    target.tvOrderCompleteLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_complete_label, "field 'tvOrderCompleteLabel'", AppCompatTextView.class);
    target.tvDeliveryDesc = Utils.findRequiredViewAsType(source, R.id.tv_delivery_desc, "field 'tvDeliveryDesc'", AppCompatTextView.class);
    target.vOrderCompleted = Utils.findRequiredView(source, R.id.v_order_completed, "field 'vOrderCompleted'");
    target.ivRateOrder = Utils.findRequiredViewAsType(source, R.id.iv_rate_order, "field 'ivRateOrder'", AppCompatImageView.class);
    target.clOrderedDeliveredContainer = Utils.findRequiredViewAsType(source, R.id.cl_ordered_delivered_container, "field 'clOrderedDeliveredContainer'", ConstraintLayout.class);
    target.clOrderStatusInfoContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_info_container, "field 'clOrderStatusInfoContainer'", ConstraintLayout.class);
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.tvDeliveryStoreName = Utils.findRequiredViewAsType(source, R.id.tv_delivery_store_name, "field 'tvDeliveryStoreName'", AppCompatTextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address, "field 'tvDeliveryAddress'", AppCompatTextView.class);
    target.clOrderProcessContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_process_container, "field 'clOrderProcessContainer'", ConstraintLayout.class);
    // Refresh is bound as a NeumorphButton, so construction fails if the layout declares another
    // class under tv_refresh.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", NeumorphButton.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderStatusDropdown = Utils.findRequiredViewAsType(source, R.id.order_status_dropdown, "field 'orderStatusDropdown'", AppCompatImageView.class);
    // Here the fragment field is typed View, so no cast step is needed, and the same object goes
    // straight into both viewDropdown and dropdownView.
    view = Utils.findRequiredView(source, R.id.view_dropdown, "field 'viewDropdown' and method 'onViewClicked'");
    target.viewDropdown = view;
    dropdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clExpendOrderStatus = Utils.findRequiredViewAsType(source, R.id.cl_expend_order_status, "field 'clExpendOrderStatus'", ConstraintLayout.class);
    target.feedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'feedbackView'", ConstraintLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView' and method 'onViewClicked'");
    target.clFeedbackHeaderView = Utils.castView(view, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
    feedbackHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
    target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
    target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    selectReasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The spinner is bound without a click listener, unlike the tv_select_reason text bound just
    // above.
    target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", NeumorphButton.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    // The id div_rate and the field name feedackDiv differ, so search by id when tracing this view
    // back to the layout.
    target.feedackDiv = Utils.findRequiredView(source, R.id.div_rate, "field 'feedackDiv'");
    target.vBeingPrepared_gray = Utils.findRequiredView(source, R.id.v_being_prepared_gray, "field 'vBeingPrepared_gray'");
    target.tvBeingPreparedCircle = Utils.findRequiredViewAsType(source, R.id.tv_being_prepared, "field 'tvBeingPreparedCircle'", AppCompatImageView.class);
    target.ivRiderStatusCircle = Utils.findRequiredViewAsType(source, R.id.iv_rider_status_circle, "field 'ivRiderStatusCircle'", AppCompatImageView.class);
    target.ivOrderPlacedStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_placed_status, "field 'ivOrderPlacedStatus'", AppCompatImageView.class);
    target.vOrderPlacedGray = Utils.findRequiredView(source, R.id.v_order_placed_gray, "field 'vOrderPlacedGray'");
    target.neumorphOrderDetails = Utils.findRequiredViewAsType(source, R.id.neu_order_details, "field 'neumorphOrderDetails'", NeumorphCardView.class);
    // The RecyclerView is only found and stored here; no adapter or layout manager is set in this
    // class.
    target.rvOrderTypes = Utils.findRequiredViewAsType(source, R.id.rv_order_types, "field 'rvOrderTypes'", RecyclerView.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
    target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
    target.tvReyclerHeader = Utils.findRequiredViewAsType(source, R.id.tv_recycler_header, "field 'tvReyclerHeader'", AppCompatTextView.class);
    target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
    // The description names only the method, because this view has no fragment field; the
    // hideDetailView reference below is the only place it is held.
    view = Utils.findRequiredView(source, R.id.hide_detail_view, "method 'onViewClicked'");
    hideDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for nib_back: its clicks reach onViewClicked, but the fragment holds no field
    // for the view.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call this at most once per binding, before the fragment's view hierarchy is dropped, so the
   * fragment stops holding views that belong to a destroyed layout.
   */
  @Override
  public void unbind() {
    // Copied to a local first, so the field can be cleared at once while the rest of the method
    // still reaches the fragment.
    TrackOrderStatusFragment target = this.target;
    // A second call finds null here and throws. For example, calling unbind() twice in a row fails
    // on the second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the fragment, in the same order. After this the
    // fragment must not touch any of them until a new binding is made.
    target.tvToolbarTitle = null;
    target.toolbar = null;
    target.flMapContainer = null;
    target.ivPickupStore = null;
    target.ivStoreDirection = null;
    target.ivCallStore = null;
    target.tvPickupFromLabel = null;
    target.tvDeliveryLabel = null;
    target.clStoreAddressContainer = null;
    target.clDeliveryAddressContainer = null;
    target.vDivider = null;
    target.tvOrderDetailBtn = null;
    target.tvOrderId = null;
    target.tvOrderPrice = null;
    target.clOrderIdContainer = null;
    target.tvCurrentStatusLabel = null;
    target.ivOrderPlaced = null;
    target.tvOrderPlacedTitle = null;
    target.tvOrderPlacedStatusDesc = null;
    target.tvOrderPlacedStatus = null;
    target.ivDelivered = null;
    target.vPlaceOrder = null;
    target.ivFoodProcessing = null;
    target.tvOrderPreparationTitle = null;
    target.tvPreparationStatusDesc = null;
    target.tvPreparationStatus = null;
    target.vOrderPreparation = null;
    target.ivRiderStatus = null;
    target.tvDeliveryTitle = null;
    target.tvDeliveryStatusDesc = null;
    target.tvDeliveryStatus = null;
    target.ivOrderCompleted = null;
    target.ivOrderLogo = null;
    target.tvOrderCompleteLabel = null;
    target.tvDeliveryDesc = null;
    target.vOrderCompleted = null;
    target.ivRateOrder = null;
    target.clOrderedDeliveredContainer = null;
    target.clOrderStatusInfoContainer = null;
    target.tvStoreAddress = null;
    target.tvStoreName = null;
    target.tvDeliveryStoreName = null;
    target.tvDeliveryAddress = null;
    target.clOrderProcessContainer = null;
    target.tvRefresh = null;
    target.orderStatusDropdown = null;
    target.viewDropdown = null;
    target.clExpendOrderStatus = null;
    target.feedbackView = null;
    target.ratingBar = null;
    target.clFeedbackHeaderView = null;
    target.ivDropdown = null;
    target.feedbackBottomView = null;
    target.tvSelectReason = null;
    target.dropdownReason = null;
    target.btnSend = null;
    target.etDescription = null;
    target.feedackDiv = null;
    target.vBeingPrepared_gray = null;
    target.tvBeingPreparedCircle = null;
    target.ivRiderStatusCircle = null;
    target.ivOrderPlacedStatus = null;
    target.vOrderPlacedGray = null;
    target.neumorphOrderDetails = null;
    target.rvOrderTypes = null;
    target.clContainer = null;
    target.tvBlockNoHeading = null;
    target.tvBlockNoDes = null;
    target.tvHeader = null;
    target.tvSubHeader = null;
    target.tvReyclerHeader = null;
    target.clRatingContainer = null;

    // Detaching listeners matters because each anonymous listener captured the fragment, and a
    // view that still holds one keeps the fragment reachable. Each holder is nulled right after
    // its listener is removed, so the binding ends with no view references.
    storeAddressContainerView.setOnClickListener(null);
    storeAddressContainerView = null;
    deliveryAddressContainerView.setOnClickListener(null);
    deliveryAddressContainerView = null;
    orderDetailBtnView.setOnClickListener(null);
    orderDetailBtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    dropdownView.setOnClickListener(null);
    dropdownView = null;
    feedbackHeaderView.setOnClickListener(null);
    feedbackHeaderView = null;
    selectReasonView.setOnClickListener(null);
    selectReasonView = null;
    sendView.setOnClickListener(null);
    sendView = null;
    hideDetailView.setOnClickListener(null);
    hideDetailView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
