/*
 * Binds the location-picker fragment's layout views to its fields and routes clicks on thirteen of
 * those views to one handler. The constructor looks up each view by resource id in the root view
 * it is given and stores it on the fragment, casting it where the field has a specific widget
 * type. For each clickable view it also keeps its own reference and attaches a debouncing listener
 * that calls the fragment's onViewClicked. unbind reverses this: it nulls the fragment's fields,
 * detaches and drops the listener views, then lets the parent binding clear its own bindings.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.home.location.LocationBaseFragment_ViewBinding;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Extends the parent fragment's binding, so the parent's views are bound first by the super
 * constructor and released last by super.unbind.
 */
public class LocationFragment_ViewBinding extends LocationBaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind, so a null value means the bindings
   * have already been cleared.
   */
  public LocationFragment target;

  /**
   * This and the following view fields exist only so unbind can remove the click listeners set in
   * the constructor.
   */
  public View viewNibBack;

  public View viewNeuCardView;

  public View viewNeuButtonLogin;

  public View viewNeuButtonChangeLocation;

  public View viewNeuBtnConfirmLocation;

  public View viewIvFetchLocation;

  public View viewIvCross;

  public View viewTvPopupYes;

  public View viewTvPopupNo;

  public View viewIvFlag;

  public View viewBtnChangeCountry;

  /**
   * Unlike most clickable views here, the marker has no matching field on the fragment, so this
   * reference is the only handle kept to it.
   */
  public View viewIvMarker;

  public View viewLlFlag;

  /**
   * Every lookup uses the required variants from ButterKnife's Utils, which throw
   * IllegalStateException if an id is absent from source or has the wrong type. One missing or
   * mistyped view in the layout therefore aborts the whole binding.
   */
  public LocationFragment_ViewBinding(final LocationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The quoted description is used only in the exception message, naming the field and method
    // that needed this id.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the given class and throws with the same kind of
    // message when it does not match.
    target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    viewNibBack = view;
    // ButterKnife's debouncing listener ignores further clicks until a re-enable it posts to the
    // main thread has run. A rapid double tap therefore produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view, so the
        // fragment must tell the source apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // The separator is stored as a plain View, so it needs no cast and can be any widget type in
    // the layout.
    target.vSeparator = Utils.findRequiredView(source, R.id.v_separator, "field 'vSeparator'");
    target.addressLoginContainer = Utils.findRequiredViewAsType(source, R.id.address_login_container, "field 'addressLoginContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.neu_card_view, "field 'neuCardView' and method 'onViewClicked'");
    target.neuCardView = Utils.castView(view, R.id.neu_card_view, "field 'neuCardView'", NeumorphCardView.class);
    viewNeuCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which combines the lookup and the type check
    // in one call.
    target.placeSearchCont = Utils.findRequiredViewAsType(source, R.id.place_search_cont, "field 'placeSearchCont'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.neu_button_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.neu_button_login, "field 'tvLogin'", NeumorphButton.class);
    viewNeuButtonLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_button_change_location, "field 'tvChangeLocation' and method 'onViewClicked'");
    target.tvChangeLocation = Utils.castView(view, R.id.neu_button_change_location, "field 'tvChangeLocation'", NeumorphButton.class);
    viewNeuButtonChangeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_btn_confirm_location, "field 'btnConfirmLocation' and method 'onViewClicked'");
    target.btnConfirmLocation = Utils.castView(view, R.id.neu_btn_confirm_location, "field 'btnConfirmLocation'", NeumorphButton.class);
    viewNeuBtnConfirmLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fetch_location, "field 'ivFetchLocation' and method 'onViewClicked'");
    target.ivFetchLocation = Utils.castView(view, R.id.iv_fetch_location, "field 'ivFetchLocation'", AppCompatImageView.class);
    viewIvFetchLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the separator, this view is bound as a plain View with no type check.
    target.vTriange = Utils.findRequiredView(source, R.id.v_triange, "field 'vTriange'");
    target.tvMarkerTitle = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tvMarkerTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
    target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
    viewIvCross = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    target.flMapContainer = Utils.findRequiredViewAsType(source, R.id.fl_map_container, "field 'flMapContainer'", FrameLayout.class);
    target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
    target.clAddressContainerView = Utils.findRequiredViewAsType(source, R.id.cl_address_container_view, "field 'clAddressContainerView'", ConstraintLayout.class);
    target.llNoResultPopup = Utils.findRequiredViewAsType(source, R.id.ll_no_result_popup, "field 'llNoResultPopup'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_popup_yes, "field 'tvPopUpYes' and method 'onViewClicked'");
    target.tvPopUpYes = Utils.castView(view, R.id.tv_popup_yes, "field 'tvPopUpYes'", AppCompatButton.class);
    viewTvPopupYes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_popup_no, "field 'tvPopUpNo' and method 'onViewClicked'");
    target.tvPopUpNo = Utils.castView(view, R.id.tv_popup_no, "field 'tvPopUpNo'", AppCompatButton.class);
    viewTvPopupNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPopUpMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_msg, "field 'tvPopUpMsg'", AppCompatTextView.class);
    target.tvPopUpTittle = Utils.findRequiredViewAsType(source, R.id.tv_no_result_popup_title, "field 'tvPopUpTittle'", AppCompatTextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivCountryFlag' and method 'onViewClicked'");
    target.ivCountryFlag = Utils.castView(view, R.id.iv_flag, "field 'ivCountryFlag'", AppCompatImageView.class);
    viewIvFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llOutSideOfPolygon = Utils.findRequiredViewAsType(source, R.id.ll_out_side_of_polygon, "field 'llOutSideOfPolygon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change_country, "field 'btnChangeCountry' and method 'onViewClicked'");
    target.btnChangeCountry = Utils.castView(view, R.id.btn_change_country, "field 'btnChangeCountry'", AppCompatButton.class);
    viewBtnChangeCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDropCartMsg = Utils.findRequiredViewAsType(source, R.id.tv_drop_cart_msg, "field 'tvDropCartMsg'", AppCompatTextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", AppCompatTextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", AppCompatTextView.class);
    target.consChooseLocation = Utils.findRequiredViewAsType(source, R.id.cons_choose_location, "field 'consChooseLocation'", ConstraintLayout.class);
    target.consConfirmLocation = Utils.findRequiredViewAsType(source, R.id.cons_confirm_location, "field 'consConfirmLocation'", ConstraintLayout.class);
    target.tvErrorLocation = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tvErrorLocation'", AppCompatTextView.class);
    target.etSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_address, "field 'etSearchAddress'", AppCompatAutoCompleteTextView.class);
    // The marker is bound only for its click, and its description names no field.
    view = Utils.findRequiredView(source, R.id.iv_marker, "method 'onViewClicked'");
    viewIvMarker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The flag row is also click-only. It is separate from iv_flag above, so taps on the flag
    // image and on its surrounding row both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_flag, "method 'onViewClicked'");
    viewLlFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once per binding. Fields are cleared first, then listeners are detached, and
   * the parent's bindings are released last.
   */
  @Override
  public void unbind() {
    LocationFragment target = this.target;
    // A second unbind call fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call sees the cleared state even
    // though the remaining steps still use the local copy.
    this.target = null;

    // Nulling the views lets the fragment object outlive its view hierarchy without keeping those
    // views reachable.
    target.ivBack = null;
    target.vSeparator = null;
    target.addressLoginContainer = null;
    target.neuCardView = null;
    target.placeSearchCont = null;
    target.tvLogin = null;
    target.tvChangeLocation = null;
    target.btnConfirmLocation = null;
    target.ivFetchLocation = null;
    target.vTriange = null;
    target.tvMarkerTitle = null;
    target.ivCross = null;
    target.clContainer = null;
    target.flMapContainer = null;
    target.clAddressContainer = null;
    target.clAddressContainerView = null;
    target.llNoResultPopup = null;
    target.tvPopUpYes = null;
    target.tvPopUpNo = null;
    target.tvPopUpMsg = null;
    target.tvPopUpTittle = null;
    target.llDescription = null;
    target.ivCountryFlag = null;
    target.llOutSideOfPolygon = null;
    target.btnChangeCountry = null;
    target.tvDropCartMsg = null;
    target.tvDescription = null;
    target.tvLocation = null;
    target.consChooseLocation = null;
    target.consConfirmLocation = null;
    target.tvErrorLocation = null;
    target.etSearchAddress = null;

    // Each anonymous listener captures the fragment, so removing it stops a view that outlives
    // this binding from holding the fragment. The view reference is then dropped as well.
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewNeuCardView.setOnClickListener(null);
    viewNeuCardView = null;
    viewNeuButtonLogin.setOnClickListener(null);
    viewNeuButtonLogin = null;
    viewNeuButtonChangeLocation.setOnClickListener(null);
    viewNeuButtonChangeLocation = null;
    viewNeuBtnConfirmLocation.setOnClickListener(null);
    viewNeuBtnConfirmLocation = null;
    viewIvFetchLocation.setOnClickListener(null);
    viewIvFetchLocation = null;
    viewIvCross.setOnClickListener(null);
    viewIvCross = null;
    viewTvPopupYes.setOnClickListener(null);
    viewTvPopupYes = null;
    viewTvPopupNo.setOnClickListener(null);
    viewTvPopupNo = null;
    viewIvFlag.setOnClickListener(null);
    viewIvFlag = null;
    viewBtnChangeCountry.setOnClickListener(null);
    viewBtnChangeCountry = null;
    viewIvMarker.setOnClickListener(null);
    viewIvMarker = null;
    viewLlFlag.setOnClickListener(null);
    viewLlFlag = null;

    // Runs last, so the parent binding releases its own views only after every subclass binding is
    // gone.
    super.unbind();
  }
}
