/*
 * Connects the Carhop screen's inflated layout to CarhopFragment. The constructor first lets the
 * base binding fill the order mode tabs. It then looks up each required view by id and stores it
 * in the fragment's field. Fifteen of those views get a debouncing click listener that hands the
 * clicked view to the fragment's onViewClicked. The fragment's view fields hold views only between
 * construction and unbind(). unbind() undoes the work in three steps: it clears the fragment's
 * fields, detaches the listeners through the views kept here, and hands over to the base binding,
 * which clears the tab field. A binding can be unbound once.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.qrcodereader.QRCodeReaderView;
import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;

import soup.neumorphism.NeumorphButton;

/**
 * Binds the views of CarhopFragment (the Carhop screen) and routes the clicks of its controls to
 * its onViewClicked(View). Views that get a listener are also kept here so unbind can detach the
 * listener.
 */
public class CarhopFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Its own reference to the fragment, separate from the private one in the base binding, so this
   * class can reach the Carhop-specific fields. It also marks whether unbind() has already run.
   */
  public CarhopFragment target;

  /**
   * This and the following view fields exist only so unbind() can remove the listeners. Seven of
   * them (viewFrameUseMyLocation, viewLlScanQr, viewIvQr, viewLlUseMyLocation, viewIvGps,
   * viewLlChangeCountry, viewNibBack) have no matching field on the fragment, so these are their
   * only references.
   */
  public View viewBtnPickupProceed;

  public View viewTvManualSubmit;

  public View viewBtnUseMyCurrentLocation;

  public View viewFrameUseMyLocation;

  public View viewLlScanQr;

  public View viewFrameUseScanQr;

  public View viewIvQr;

  public View viewTvScanQr;

  public View viewLlUseMyLocation;

  public View viewIvGps;

  public View viewLlManualInputContainer;

  public View viewEtManualStore;

  public View viewLlChangeCountry;

  public View viewNibBack;

  public View viewViewStore;

  /**
   * Any id missing from the inflated layout, or any view of another type, makes Butter Knife throw
   * IllegalStateException here.
   */
  public CarhopFragment_ViewBinding(final CarhopFragment target, View source) {
    // Runs first, so the tab view is bound before any Carhop view is looked up. A layout without
    // the tabs fails before the rest is searched.
    super(target, source);

    // Set after super because the base binding's own target field is private to it.
    this.target = target;

    // One local is reused for every view that needs both a fragment field and a click listener.
    View view;
    // The description string only feeds Butter Knife's exception message; for clickable views it
    // names the click method too. The view is found untyped first so the same object can be cast
    // for the field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_pickup_proceed, "field 'btnPickupProceed' and method 'onViewClicked'");
    target.btnPickupProceed = Utils.castView(view, R.id.btn_pickup_proceed, "field 'btnPickupProceed'", NeumorphButton.class);
    viewBtnPickupProceed = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable posted by the previous click. That block is shared by every such listener, so a
    // quick double tap, or taps on two different controls, reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor parameter, not this.target, so clearing
        // this.target in unbind() does not stop clicks; only detaching the listener does. Every
        // control calls this same method with the clicked view, and the view is all the fragment
        // has to tell the controls apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation' and method 'onViewClicked'");
    target.btnUseMyCurrentLocation = Utils.castView(view, R.id.btn_use_my_current_location, "field 'btnUseMyCurrentLocation'", AppCompatTextView.class);
    viewBtnUseMyCurrentLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener are found and type-checked in one call, and nothing is kept for
    // them here.
    target.clManualContainer = Utils.findRequiredViewAsType(source, R.id.cl_manual_container, "field 'clManualContainer'", ConstraintLayout.class);
    target.clPickupContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_container, "field 'clPickupContainer'", ConstraintLayout.class);
    target.clPickupScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_pickup_scroll_container, "field 'clPickupScrollContainer'", ConstraintLayout.class);
    target.cl_pickup_delivery_container = Utils.findRequiredViewAsType(source, R.id.cl_pickup_delivery_container, "field 'cl_pickup_delivery_container'", ConstraintLayout.class);
    target.etCityAuto = Utils.findRequiredViewAsType(source, R.id.et_city_auto, "field 'etCityAuto'", KFCAutoCompleteView.class);
    view = Utils.findRequiredView(source, R.id.et_manual_store, "field 'etManualStore' and method 'onViewClicked'");
    // The cast checks the runtime type, so an et_manual_store that is not an AppCompatEditText
    // fails here, at bind time, rather than at first use.
    target.etManualStore = Utils.castView(view, R.id.et_manual_store, "field 'etManualStore'", AppCompatEditText.class);
    viewEtManualStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStoreAuto = Utils.findRequiredViewAsType(source, R.id.et_store_auto, "field 'etStoreAuto'", KFCAutoCompleteView.class);
    view = Utils.findRequiredView(source, R.id.frame_use_scan_qr, "field 'frameUseScanQr' and method 'onViewClicked'");
    target.frameUseScanQr = Utils.castView(view, R.id.frame_use_scan_qr, "field 'frameUseScanQr'", FrameLayout.class);
    viewFrameUseScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCarhop = Utils.findRequiredViewAsType(source, R.id.iv_carhop, "field 'ivCarhop'", AppCompatImageView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag_icon, "field 'ivFlag'", AppCompatImageView.class);
    target.ivManualInputStore = Utils.findRequiredViewAsType(source, R.id.iv_manual_input_store, "field 'ivManualInputStore'", AppCompatImageView.class);
    target.ivPickup = Utils.findRequiredViewAsType(source, R.id.iv_pickup, "field 'ivPickup'", AppCompatImageView.class);
    target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_manual_input_container, "field 'llManualInputContainer' and method 'onViewClicked'");
    target.llManualInputContainer = Utils.castView(view, R.id.ll_manual_input_container, "field 'llManualInputContainer'", LinearLayout.class);
    viewLlManualInputContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTypePickup = Utils.findRequiredViewAsType(source, R.id.ll_type_pickup, "field 'llTypePickup'", ConstraintLayout.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", QRCodeReaderView.class);
    // Only the pickup radio button is looked up in this layout. The carhop radio button that the
    // pickup screen binds is not bound here.
    target.rbPickupPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup_pickup, "field 'rbPickupPickup'", AppCompatRadioButton.class);
    target.rvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'rvBanner'", RecyclerView.class);
    target.rvStores = Utils.findRequiredViewAsType(source, R.id.rv_stores, "field 'rvStores'", RecyclerView.class);
    target.tvDeliveryInstructionTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instruction_title, "field 'tvDeliveryInstructionTitle'", AppCompatTextView.class);
    target.tvDeliveryInstructions = Utils.findRequiredViewAsType(source, R.id.tv_delivery_instructions, "field 'tvDeliveryInstructions'", AppCompatEditText.class);
    target.tvManualStoreLabel = Utils.findRequiredViewAsType(source, R.id.tv_manual_store_label, "field 'tvManualStoreLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_submit, "field 'tvManualSubmit' and method 'onViewClicked'");
    target.tvManualSubmit = Utils.castView(view, R.id.tv_manual_submit, "field 'tvManualSubmit'", AppCompatTextView.class);
    viewTvManualSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPickupCarhopRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_subtitle, "field 'tvPickupCarhopRadioSubtitle'", AppCompatTextView.class);
    target.tvPickupCarhopRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_carhop_radio_title, "field 'tvPickupCarhopRadioTitle'", AppCompatTextView.class);
    target.tvPickupDeliveryInstructionHelper = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_helper, "field 'tvPickupDeliveryInstructionHelper'", AppCompatTextView.class);
    target.tvPickupDeliveryInstructionMaxCounter = Utils.findRequiredViewAsType(source, R.id.tv_pickup_delivery_instruction_max_counter, "field 'tvPickupDeliveryInstructionMaxCounter'", AppCompatTextView.class);
    target.tvPickupPickupRadioSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_subtitle, "field 'tvPickupPickupRadioSubtitle'", AppCompatTextView.class);
    target.tvPickupPickupRadioTitle = Utils.findRequiredViewAsType(source, R.id.tv_pickup_pickup_radio_title, "field 'tvPickupPickupRadioTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan_qr, "field 'tvScanQr' and method 'onViewClicked'");
    target.tvScanQr = Utils.castView(view, R.id.tv_scan_qr, "field 'tvScanQr'", AppCompatTextView.class);
    viewTvScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStoreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_detail_title, "field 'tvStoreDetailTitle'", AppCompatTextView.class);
    target.tvStoreManuallyLabel = Utils.findRequiredViewAsType(source, R.id.tv_store_manually_label, "field 'tvStoreManuallyLabel'", AppCompatTextView.class);
    target.tvStorePickupSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_subtitle, "field 'tvStorePickupSubtitle'", AppCompatTextView.class);
    target.tvStorePickupTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_pickup_title, "field 'tvStorePickupTitle'", AppCompatTextView.class);
    // The two anchors are bound as plain View with no cast, so a view of any type with these ids
    // is accepted.
    target.vCityAnchor = Utils.findRequiredView(source, R.id.v_city_anchor, "field 'vCityAnchor'");
    target.vStateAnchor = Utils.findRequiredView(source, R.id.v_state_anchor, "field 'vStateAnchor'");
    // view_store is likewise kept untyped, both on the fragment and in this binding, and it is
    // clickable.
    view = Utils.findRequiredView(source, R.id.view_store, "field 'viewStore' and method 'onViewClicked'");
    target.viewStore = view;
    viewViewStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views get only a listener. The description names no field, and the fragment
    // gets no reference to these views.
    view = Utils.findRequiredView(source, R.id.frame_use_my_location, "method 'onViewClicked'");
    viewFrameUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_qr, "method 'onViewClicked'");
    viewLlScanQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_my_location, "method 'onViewClicked'");
    viewLlUseMyLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gps, "method 'onViewClicked'");
    viewIvGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_country, "method 'onViewClicked'");
    viewLlChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the rest of the method can still reach the
    // fragment.
    CarhopFragment target = this.target;
    // A second call throws here, before the base binding's own check is ever reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so if a later step throws, a repeat call is still refused
    // instead of running half again.
    this.target = null;

    // After this, any fragment code that touches these fields, for example from a late callback
    // after onDestroyView, sees null and must guard for it.
    target.btnPickupProceed = null;
    target.btnUseMyCurrentLocation = null;
    target.clManualContainer = null;
    target.clPickupContainer = null;
    target.clPickupScrollContainer = null;
    target.cl_pickup_delivery_container = null;
    target.etCityAuto = null;
    target.etManualStore = null;
    target.etStoreAuto = null;
    target.frameUseScanQr = null;
    target.ivCarhop = null;
    target.ivFlag = null;
    target.ivManualInputStore = null;
    target.ivPickup = null;
    target.llDropDown = null;
    target.llManualInputContainer = null;
    target.llTypePickup = null;
    target.nestedScroll = null;
    target.qrCodeView = null;
    target.rbPickupPickup = null;
    target.rvBanner = null;
    target.rvStores = null;
    target.tvDeliveryInstructionTitle = null;
    target.tvDeliveryInstructions = null;
    target.tvManualStoreLabel = null;
    target.tvManualSubmit = null;
    target.tvPickupCarhopRadioSubtitle = null;
    target.tvPickupCarhopRadioTitle = null;
    target.tvPickupDeliveryInstructionHelper = null;
    target.tvPickupDeliveryInstructionMaxCounter = null;
    target.tvPickupPickupRadioSubtitle = null;
    target.tvPickupPickupRadioTitle = null;
    target.tvScanQr = null;
    target.tvStoreDetailTitle = null;
    target.tvStoreManuallyLabel = null;
    target.tvStorePickupSubtitle = null;
    target.tvStorePickupTitle = null;
    target.vCityAnchor = null;
    target.vStateAnchor = null;
    target.viewStore = null;

    // These fields are all non-null here because the constructor either set every one of them or
    // threw, leaving no binding to unbind. Removing each listener also drops that listener's hold
    // on the fragment, which the captured constructor parameter would otherwise keep alive for as
    // long as the view lives.
    viewBtnPickupProceed.setOnClickListener(null);
    viewBtnPickupProceed = null;
    viewTvManualSubmit.setOnClickListener(null);
    viewTvManualSubmit = null;
    viewBtnUseMyCurrentLocation.setOnClickListener(null);
    viewBtnUseMyCurrentLocation = null;
    viewFrameUseMyLocation.setOnClickListener(null);
    viewFrameUseMyLocation = null;
    viewLlScanQr.setOnClickListener(null);
    viewLlScanQr = null;
    viewFrameUseScanQr.setOnClickListener(null);
    viewFrameUseScanQr = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewTvScanQr.setOnClickListener(null);
    viewTvScanQr = null;
    viewLlUseMyLocation.setOnClickListener(null);
    viewLlUseMyLocation = null;
    viewIvGps.setOnClickListener(null);
    viewIvGps = null;
    viewLlManualInputContainer.setOnClickListener(null);
    viewLlManualInputContainer = null;
    viewEtManualStore.setOnClickListener(null);
    viewEtManualStore = null;
    viewLlChangeCountry.setOnClickListener(null);
    viewLlChangeCountry = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewViewStore.setOnClickListener(null);
    viewViewStore = null;

    // Runs last, so the base binding clears the tab field and its own target. It is reached only
    // on the first call, because a repeat call throws above.
    super.unbind();
  }
}
