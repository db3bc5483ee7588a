/*
 * Connects an OrderStatusFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id under source, casts it to the expected widget type and stores it in a
 * field of the fragment. Fourteen of those views also get a debouncing click listener, and every
 * listener forwards to the fragment's single onViewClicked method. The views that carry listeners
 * are also kept in this object's own fields so that unbind can detach their listeners later. The
 * constructor must run before unbind, and unbind may run only once; after it, every bound field on
 * the fragment and every stored view here is null.
 */
package com.sydevan.me.ui.orderstatus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.util.CustomSpinner;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Implements the ButterKnife Unbinder contract: one instance binds one fragment to one view tree,
 * and its unbind undoes what the constructor set up.
 */
public class OrderStatusFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays set from the constructor until unbind, which
   * treats a null value here as a sign of a second call.
   */
  public OrderStatusFragment target;

  /**
   * Each of the fourteen View fields from here down holds a clicked view only so unbind can remove
   * its listener. They are separate from the fragment's own fields, which unbind clears before it
   * reaches these.
   */
  public View viewBack;

  public View viewHome;

  public View viewTrackOrder;

  public View viewGtLabel;

  public View viewBillingDropDown;

  public View viewSupportEmail;

  public View viewSelectReason;

  public View viewSelectReasonFailed;

  public View viewCallStore;

  public View viewSend;

  public View viewSendFailed;

  public View viewFeedbackHeader;

  public View viewFeedbackHeaderFailed;

  public View viewCallStorePickup;

  /**
   * Precondition: source must contain a view of a compatible type for every id looked up below,
   * because each required lookup throws instead of returning null. The quoted strings are only the
   * text used in those error messages, naming the field and method each view serves.
   */
  public OrderStatusFragment_ViewBinding(final OrderStatusFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that also gets a listener. It lets the same instance
    // be cast into the fragment field, remembered here and given its listener.
    View view;
    // Lookup without a type, so the same view can be both cast for the fragment and stored as a
    // plain View for unbind.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    // Throws if the view under nib_back is not a NeumorphImageButton, so changing that widget in
    // the layout means changing this cast class and the fragment field type together.
    target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    viewBack = view;
    // The debouncing wrapper drops a click that arrives right after an earlier one has been
    // handled, so a rapid double tap calls onViewClicked once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All fourteen listeners call the same method with the clicked view, so onViewClicked has
        // to tell them apart by the view, for example by its id; a newly clickable view needs a
        // matching case there too.
        target.onViewClicked(v);
      }
    });
    // Views that only display data get no listener and need no cleanup beyond being nulled in
    // unbind.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", NeumorphButton.class);
    viewHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivOrderImage = Utils.findRequiredViewAsType(source, R.id.iv_order_image, "field 'ivOrderImage'", AppCompatImageView.class);
    target.ivOrderImageFuture = Utils.findRequiredViewAsType(source, R.id.iv_order_image_future, "field 'ivOrderImageFuture'", AppCompatImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    // No type is given, so vOrderStatusContainer is bound as a plain View; the three divider views
    // below are bound the same way.
    target.vOrderStatusContainer = Utils.findRequiredView(source, R.id.v_order_status_container, "field 'vOrderStatusContainer'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", AppCompatTextView.class);
    target.clOrderStatusContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container, "field 'clOrderStatusContainer'", ConstraintLayout.class);
    // The same four steps repeat for each clickable view below: find the view, cast it into the
    // fragment field, remember it here, and attach a listener.
    view = Utils.findRequiredView(source, R.id.tv_track_order, "field 'tvTrackOrder' and method 'onViewClicked'");
    target.tvTrackOrder = Utils.castView(view, R.id.tv_track_order, "field 'tvTrackOrder'", AppCompatTextView.class);
    viewTrackOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderSummaryLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_summary_label, "field 'tvOrderSummaryLabel'", AppCompatTextView.class);
    target.tvDeliveryAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_address_label, "field 'tvDeliveryAddressLabel'", AppCompatTextView.class);
    target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
    target.vPaymentTopDivider = Utils.findRequiredView(source, R.id.v_payment_top_divider, "field 'vPaymentTopDivider'");
    target.tvPaymentInfo = Utils.findRequiredViewAsType(source, R.id.tv_payment_info, "field 'tvPaymentInfo'", AppCompatTextView.class);
    target.tvPaymentInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_payment_info_desc, "field 'tvPaymentInfoDesc'", AppCompatTextView.class);
    target.vPaymentBottomDivider = Utils.findRequiredView(source, R.id.v_payment_bottom_divider, "field 'vPaymentBottomDivider'");
    target.tvItemLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_label, "field 'tvItemLabel'", AppCompatTextView.class);
    target.llItemsContainer = Utils.findRequiredViewAsType(source, R.id.ll_items_container, "field 'llItemsContainer'", LinearLayout.class);
    target.vItemsBottomDivider = Utils.findRequiredView(source, R.id.v_items_bottom_divider, "field 'vItemsBottomDivider'");
    // The grand-total label is clickable while tvGrandTotalPrice next to it is not, so only taps
    // on the label reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_gt_label, "field 'tvGtLabel' and method 'onViewClicked'");
    target.tvGtLabel = Utils.castView(view, R.id.tv_gt_label, "field 'tvGtLabel'", AppCompatTextView.class);
    viewGtLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGrandTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_grand_total_price, "field 'tvGrandTotalPrice'", AppCompatTextView.class);
    target.llBillingContainer = Utils.findRequiredViewAsType(source, R.id.ll_billing_container, "field 'llBillingContainer'", LinearLayout.class);
    target.ncOrderSummaryCont = Utils.findRequiredViewAsType(source, R.id.nc_order_summary_cont, "field 'ncOrderSummaryCont'", NeumorphCardView.class);
    target.clOrderSummaryCont = Utils.findRequiredViewAsType(source, R.id.cl_order_summary_cont, "field 'clOrderSummaryCont'", ConstraintLayout.class);
    target.tvOrderErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_error_title, "field 'tvOrderErrorTitle'", AppCompatTextView.class);
    target.tvOrderErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_error_desc, "field 'tvOrderErrorDesc'", AppCompatTextView.class);
    target.tvErrorStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_status_title, "field 'tvErrorStatusTitle'", AppCompatTextView.class);
    target.tvErrorStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_status_desc, "field 'tvErrorStatusDesc'", AppCompatTextView.class);
    target.ncOrderErrorContainer = Utils.findRequiredViewAsType(source, R.id.nc_order_error_container, "field 'ncOrderErrorContainer'", NeumorphCardView.class);
    target.clOrderErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_error_container, "field 'clOrderErrorContainer'", ConstraintLayout.class);
    target.tvWriteToUsLabel = Utils.findRequiredViewAsType(source, R.id.tv_write_to_us_label, "field 'tvWriteToUsLabel'", AppCompatTextView.class);
    target.tvQueryDesc = Utils.findRequiredViewAsType(source, R.id.tv_query_desc, "field 'tvQueryDesc'", AppCompatTextView.class);
    target.ncSupportContainer = Utils.findRequiredViewAsType(source, R.id.nc_support_container, "field 'ncSupportContainer'", NeumorphCardView.class);
    target.clSupportContainer = Utils.findRequiredViewAsType(source, R.id.cl_support_container, "field 'clSupportContainer'", ConstraintLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", AppCompatTextView.class);
    target.ncStoreContainer = Utils.findRequiredViewAsType(source, R.id.nc_store_container, "field 'ncStoreContainer'", NeumorphCardView.class);
    target.clStoreContainer = Utils.findRequiredViewAsType(source, R.id.cl_store_container, "field 'clStoreContainer'", ConstraintLayout.class);
    // Only the icon gets a listener here. llBillingContainer above is bound without one, so clicks
    // on the container itself do not reach onViewClicked through this binding.
    view = Utils.findRequiredView(source, R.id.iv_billing_dropdown, "field 'ivBillingDropDown' and method 'onViewClicked'");
    target.ivBillingDropDown = Utils.castView(view, R.id.iv_billing_dropdown, "field 'ivBillingDropDown'", AppCompatImageView.class);
    viewBillingDropDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tvStoreAddress'", AppCompatTextView.class);
    target.tvPaymentMethodName = Utils.findRequiredViewAsType(source, R.id.tv_payment_method_name, "field 'tvPaymentMethodName'", AppCompatTextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    // The support email text is a click target; what that click does is decided in onViewClicked,
    // not here.
    view = Utils.findRequiredView(source, R.id.tv_support_email, "field 'tvSupportEmail' and method 'onViewClicked'");
    target.tvSupportEmail = Utils.castView(view, R.id.tv_support_email, "field 'tvSupportEmail'", AppCompatTextView.class);
    viewSupportEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clPaymentRefund = Utils.findRequiredViewAsType(source, R.id.cl_payment_refund, "field 'clPaymentRefund'", ConstraintLayout.class);
    target.ivLoader = Utils.findRequiredViewAsType(source, R.id.iv_loader, "field 'ivLoader'", AppCompatImageView.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", AppCompatEditText.class);
    target.etDescriptionFailed = Utils.findRequiredViewAsType(source, R.id.et_description_failed, "field 'etDescriptionFailed'", AppCompatEditText.class);
    // Normal and Failed variants of the feedback widgets are both bound, so the layout must
    // contain both sets of ids even if only one set is shown.
    target.dropdownReason = Utils.findRequiredViewAsType(source, R.id.dropdown_reason, "field 'dropdownReason'", CustomSpinner.class);
    target.dropdownReasonFailed = Utils.findRequiredViewAsType(source, R.id.dropdown_reason_failed, "field 'dropdownReasonFailed'", CustomSpinner.class);
    // The reason label takes the click, not the CustomSpinner bound just above, which gets no
    // listener here.
    view = Utils.findRequiredView(source, R.id.tv_select_reason, "field 'tvSelectReason' and method 'onViewClicked'");
    target.tvSelectReason = Utils.castView(view, R.id.tv_select_reason, "field 'tvSelectReason'", AppCompatTextView.class);
    viewSelectReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed' and method 'onViewClicked'");
    target.tvSelectReasonFailed = Utils.castView(view, R.id.tv_select_reason_failed, "field 'tvSelectReasonFailed'", AppCompatTextView.class);
    viewSelectReasonFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ncFeedbackView = Utils.findRequiredViewAsType(source, R.id.nc_feedback_view, "field 'ncFeedbackView'", NeumorphCardView.class);
    // Bindings go by id, not by field name: the id here is feedback_view though the field is
    // clFeedbackView, so renaming the id in the layout must be matched in this line.
    target.clFeedbackView = Utils.findRequiredViewAsType(source, R.id.feedback_view, "field 'clFeedbackView'", ConstraintLayout.class);
    target.ncFeedbackViewFailed = Utils.findRequiredViewAsType(source, R.id.nc_feedback_view_failed, "field 'ncFeedbackViewFailed'", NeumorphCardView.class);
    // ivCallStore and ivCallStorePickup, further down, are separate views with separate listeners,
    // so onViewClicked must handle both.
    view = Utils.findRequiredView(source, R.id.iv_call_store, "field 'ivCallStore' and method 'onViewClicked'");
    target.ivCallStore = Utils.castView(view, R.id.iv_call_store, "field 'ivCallStore'", AppCompatImageView.class);
    viewCallStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.clRatingContainer = Utils.findRequiredViewAsType(source, R.id.cl_rating_container, "field 'clRatingContainer'", ConstraintLayout.class);
    // The field name feedbackViewFalied is used exactly as the fragment declares it, bound to id
    // feedback_view_failed.
    target.feedbackViewFalied = Utils.findRequiredViewAsType(source, R.id.feedback_view_failed, "field 'feedbackViewFalied'", ConstraintLayout.class);
    // The send buttons of the normal and failed feedback forms each get a listener and a stored
    // view, so onViewClicked receives clicks from both and must tell them apart.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", NeumorphButton.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_failed, "field 'btnSendFailed' and method 'onViewClicked'");
    target.btnSendFailed = Utils.castView(view, R.id.btn_send_failed, "field 'btnSendFailed'", NeumorphButton.class);
    viewSendFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A whole ConstraintLayout header is the click target here, so a tap anywhere inside it that
    // no child consumes reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView' and method 'onViewClicked'");
    target.clFeedbackHeaderView = Utils.castView(view, R.id.cl_feedback_header_view, "field 'clFeedbackHeaderView'", ConstraintLayout.class);
    viewFeedbackHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed' and method 'onViewClicked'");
    target.clFeedbackHeaderViewFailed = Utils.castView(view, R.id.cl_feedback_header_view_failed, "field 'clFeedbackHeaderViewFailed'", ConstraintLayout.class);
    viewFeedbackHeaderFailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.feedbackBottomView = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view, "field 'feedbackBottomView'", ConstraintLayout.class);
    target.feedbackBottomViewFailed = Utils.findRequiredViewAsType(source, R.id.feedback_bottom_view_failed, "field 'feedbackBottomViewFailed'", ConstraintLayout.class);
    target.ivDropdown = Utils.findRequiredViewAsType(source, R.id.iv_dropdown, "field 'ivDropdown'", AppCompatImageView.class);
    target.ivDropdownFailed = Utils.findRequiredViewAsType(source, R.id.iv_dropdown_failed, "field 'ivDropdownFailed'", AppCompatImageView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_header_failed, "field 'tvHeaderFailed'", AppCompatTextView.class);
    target.tvSubHeader = Utils.findRequiredViewAsType(source, R.id.tv_sub_header, "field 'tvSubHeader'", AppCompatTextView.class);
    target.tvSubHeaderFailed = Utils.findRequiredViewAsType(source, R.id.tv_sub_header_failed, "field 'tvSubHeaderFailed'", AppCompatTextView.class);
    target.tvEmptyDes = Utils.findRequiredViewAsType(source, R.id.tv_empty_des, "field 'tvEmptyDes'", AppCompatTextView.class);
    target.tvEmptyDesFailed = Utils.findRequiredViewAsType(source, R.id.tv_empty_des_failed, "field 'tvEmptyDesFailed'", AppCompatTextView.class);
    // The download-summary button is bound without a listener, so its clicks are not routed to
    // onViewClicked by this binding.
    target.ivdownloadSummary = Utils.findRequiredViewAsType(source, R.id.iv_download_summary, "field 'ivdownloadSummary'", AppCompatImageButton.class);
    // The ids payment_info_main and delivery_main differ from the field names; only the ids matter
    // for the lookup.
    target.rlPaymentInfoMain = Utils.findRequiredViewAsType(source, R.id.payment_info_main, "field 'rlPaymentInfoMain'", RelativeLayout.class);
    target.rlDeliveryMain = Utils.findRequiredViewAsType(source, R.id.delivery_main, "field 'rlDeliveryMain'", RelativeLayout.class);
    // Four ShimmerFrameLayout views are bound here; this binding only stores them and starts no
    // shimmer effect.
    target.shimmerPaymentMock = Utils.findRequiredViewAsType(source, R.id.shimmer_payment_mock, "field 'shimmerPaymentMock'", ShimmerFrameLayout.class);
    target.shimmerDeliveryMock = Utils.findRequiredViewAsType(source, R.id.shimmer_delivery_mock, "field 'shimmerDeliveryMock'", ShimmerFrameLayout.class);
    target.shimmeritemListMock = Utils.findRequiredViewAsType(source, R.id.shimmer_itemlist_mock, "field 'shimmeritemListMock'", ShimmerFrameLayout.class);
    target.shimmerStoreInfoMock = Utils.findRequiredViewAsType(source, R.id.shimmer_storeinfo_mock, "field 'shimmerStoreInfoMock'", ShimmerFrameLayout.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tv_main_location, "field 'tvMainLocation'", AppCompatTextView.class);
    // This second call-store icon is the fourteenth and last view given a listener, and it is also
    // the last one unbind releases.
    view = Utils.findRequiredView(source, R.id.iv_call_store_pickup, "field 'ivCallStorePickup' and method 'onViewClicked'");
    target.ivCallStorePickup = Utils.castView(view, R.id.iv_call_store_pickup, "field 'ivCallStorePickup'", AppCompatImageView.class);
    viewCallStorePickup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llopeninghours = Utils.findRequiredViewAsType(source, R.id.ll_openinghours, "field 'llopeninghours'", LinearLayout.class);
    target.openingHoursPickup = Utils.findRequiredViewAsType(source, R.id.tv_openinghours_pickup, "field 'openingHoursPickup'", AppCompatTextView.class);
    // The RecyclerView is only bound here; its adapter and layout manager must be set elsewhere
    // before it can show any rows.
    target.rvOrderTypes = Utils.findRequiredViewAsType(source, R.id.rv_order_types, "field 'rvOrderTypes'", RecyclerView.class);
    // The field name tvReyclerHeader is used as the fragment declares it, bound to id
    // tv_recycler_header.
    target.tvReyclerHeader = Utils.findRequiredViewAsType(source, R.id.tv_recycler_header, "field 'tvReyclerHeader'", AppCompatTextView.class);
    target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
    target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
    // The Future views form a second status block with their own date, status and description
    // texts; they are bound last and get no listener.
    target.clOrderStatusContainerFuture = Utils.findRequiredViewAsType(source, R.id.cl_order_status_container_future, "field 'clOrderStatusContainerFuture'", ConstraintLayout.class);
    target.tvDesFuture = Utils.findRequiredViewAsType(source, R.id.tv_des_future, "field 'tvDesFuture'", AppCompatTextView.class);
    target.tvDateFuture = Utils.findRequiredViewAsType(source, R.id.tv_date_future, "field 'tvDateFuture'", AppCompatTextView.class);
    target.tvStatusFuture = Utils.findRequiredViewAsType(source, R.id.tv_status_future, "field 'tvStatusFuture'", AppCompatTextView.class);
  }

  /**
   * Undoes the constructor in two phases: it first clears the fragment's fields, then detaches the
   * listeners through the views remembered here.
   */
  @Override
  public void unbind() {
    OrderStatusFragment target = this.target;
    // A second call throws instead of doing nothing, because the first call already nulled target;
    // each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before any field is touched, so any later call is reported as already
    // cleared, even if a step below throws.
    this.target = null;

    // Nulling every field lets the fragment outlive its view tree without holding those views; any
    // fragment code that reads these fields after unbind sees null.
    target.ivBack = null;
    target.tvToolbarTitle = null;
    target.ivHome = null;
    target.ivOrderImage = null;
    target.ivOrderImageFuture = null;
    target.tvStatus = null;
    target.tvDes = null;
    target.vOrderStatusContainer = null;
    target.tvDate = null;
    target.tvTime = null;
    target.clOrderStatusContainer = null;
    target.tvTrackOrder = null;
    target.tvOrderSummaryLabel = null;
    target.tvDeliveryAddressLabel = null;
    target.tvCompleteAddress = null;
    target.vPaymentTopDivider = null;
    target.tvPaymentInfo = null;
    target.tvPaymentInfoDesc = null;
    target.vPaymentBottomDivider = null;
    target.tvItemLabel = null;
    target.llItemsContainer = null;
    target.vItemsBottomDivider = null;
    target.tvGtLabel = null;
    target.tvGrandTotalPrice = null;
    target.llBillingContainer = null;
    target.ncOrderSummaryCont = null;
    target.clOrderSummaryCont = null;
    target.tvOrderErrorTitle = null;
    target.tvOrderErrorDesc = null;
    target.tvErrorStatusTitle = null;
    target.tvErrorStatusDesc = null;
    target.ncOrderErrorContainer = null;
    target.clOrderErrorContainer = null;
    target.tvWriteToUsLabel = null;
    target.tvQueryDesc = null;
    target.ncSupportContainer = null;
    target.clSupportContainer = null;
    target.tvStoreName = null;
    target.ncStoreContainer = null;
    target.clStoreContainer = null;
    target.ivBillingDropDown = null;
    target.tvStoreAddress = null;
    target.tvPaymentMethodName = null;
    target.tvOrderId = null;
    target.tvSupportEmail = null;
    target.clPaymentRefund = null;
    target.ivLoader = null;
    target.etDescription = null;
    target.etDescriptionFailed = null;
    target.dropdownReason = null;
    target.dropdownReasonFailed = null;
    target.tvSelectReason = null;
    target.tvSelectReasonFailed = null;
    target.ncFeedbackView = null;
    target.clFeedbackView = null;
    target.ncFeedbackViewFailed = null;
    target.ivCallStore = null;
    target.ratingBar = null;
    target.clRatingContainer = null;
    target.feedbackViewFalied = null;
    target.btnSend = null;
    target.btnSendFailed = null;
    target.clFeedbackHeaderView = null;
    target.clFeedbackHeaderViewFailed = null;
    target.feedbackBottomView = null;
    target.feedbackBottomViewFailed = null;
    target.ivDropdown = null;
    target.ivDropdownFailed = null;
    target.tvHeader = null;
    target.tvHeaderFailed = null;
    target.tvSubHeader = null;
    target.tvSubHeaderFailed = null;
    target.tvEmptyDes = null;
    target.tvEmptyDesFailed = null;
    target.ivdownloadSummary = null;
    target.rlPaymentInfoMain = null;
    target.rlDeliveryMain = null;
    target.shimmerPaymentMock = null;
    target.shimmerDeliveryMock = null;
    target.shimmeritemListMock = null;
    target.shimmerStoreInfoMock = null;
    target.tvMainLocation = null;
    target.ivCallStorePickup = null;
    target.llopeninghours = null;
    target.openingHoursPickup = null;
    target.rvOrderTypes = null;
    target.tvReyclerHeader = null;
    target.tvBlockNoHeading = null;
    target.tvBlockNoDes = null;
    target.clOrderStatusContainerFuture = null;
    target.tvDesFuture = null;
    target.tvDateFuture = null;
    // The last field cleared matches the last one bound in the constructor; any field added there
    // needs a matching null assignment in this list.
    target.tvStatusFuture = null;

    // Listeners are removed through viewBack and its siblings, because target.ivBack and the other
    // fragment fields are already null at this point. Each anonymous listener holds the fragment,
    // so removing it stops the views from keeping the fragment reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHome.setOnClickListener(null);
    viewHome = null;
    viewTrackOrder.setOnClickListener(null);
    viewTrackOrder = null;
    viewGtLabel.setOnClickListener(null);
    viewGtLabel = null;
    viewBillingDropDown.setOnClickListener(null);
    viewBillingDropDown = null;
    viewSupportEmail.setOnClickListener(null);
    viewSupportEmail = null;
    viewSelectReason.setOnClickListener(null);
    viewSelectReason = null;
    viewSelectReasonFailed.setOnClickListener(null);
    viewSelectReasonFailed = null;
    viewCallStore.setOnClickListener(null);
    viewCallStore = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewSendFailed.setOnClickListener(null);
    viewSendFailed = null;
    viewFeedbackHeader.setOnClickListener(null);
    viewFeedbackHeader = null;
    viewFeedbackHeaderFailed.setOnClickListener(null);
    viewFeedbackHeaderFailed = null;
    // Removals must stay in step with the constructor: every view that receives a listener there
    // needs a matching removal here, or that view keeps a reference to the fragment.
    viewCallStorePickup.setOnClickListener(null);
    viewCallStorePickup = null;
  }
}
