/*
 * Connects the bottom sheet's fields to the views in its inflated layout and later removes those
 * links. The constructor looks up each view by id, checks its type and stores it on the target.
 * The six clickable views (change location, continue and the four tag rows) also get a debouncing
 * click listener that forwards to target.onViewClicked, and they are kept in fields so unbind can
 * detach them. unbind nulls every view field on the target, clears those listeners and can run
 * only once.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

public class LocationAddressBottomSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public LocationAddressBottomSheet target;

  /**
   * This and the five view fields below are kept only so unbind can remove their click listeners.
   */
  public View changeLocationView;

  public View continueView;

  public View homeView;

  public View officeView;

  public View hotelView;

  public View otherView;

  /**
   * Runs on the UI thread. Each required lookup fails with an exception naming the field when the
   * id is missing or the view has another type, so the layout must contain every id used here.
   */
  @UiThread
  public LocationAddressBottomSheet_ViewBinding(final LocationAddressBottomSheet target,
      View source) {
    this.target = target;

    View view;
    target.etBuildingName = Utils.findRequiredViewAsType(source, R.id.et_building_name, "field 'etBuildingName'", AppCompatEditText.class);
    target.tvHelperBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_helper_building_name, "field 'tvHelperBuildingName'", AppCompatTextView.class);
    target.tvCompleteAddrssLabel = Utils.findRequiredViewAsType(source, R.id.tv_complete_addrss_label, "field 'tvCompleteAddrssLabel'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    // The view is looked up once and then cast, so the same view both fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.neu_button_change_location, "field 'tvChangeLocation' and method 'onViewClicked'");
    target.tvChangeLocation = Utils.castView(view, R.id.neu_button_change_location, "field 'tvChangeLocation'", NeumorphButton.class);
    changeLocationView = view;
    // A debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etFlatNo = Utils.findRequiredViewAsType(source, R.id.et_flat_no, "field 'etFlatNo'", AppCompatEditText.class);
    target.tvHelperFlat = Utils.findRequiredViewAsType(source, R.id.tv_helper_flat, "field 'tvHelperFlat'", AppCompatTextView.class);
    target.tvTagLabel = Utils.findRequiredViewAsType(source, R.id.tv_tag_label, "field 'tvTagLabel'", AppCompatTextView.class);
    target.tagScrollView = Utils.findRequiredViewAsType(source, R.id.tag_scroll_view, "field 'tagScrollView'", HorizontalScrollView.class);
    // The continue button is bound the same way; its click leads to the save call in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", NeumorphButton.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTickHome = Utils.findRequiredViewAsType(source, R.id.iv_tick_home, "field 'ivTickHome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onViewClicked'");
    target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTickOffice = Utils.findRequiredViewAsType(source, R.id.iv_tick_office, "field 'ivTickOffice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_office, "field 'llOffice' and method 'onViewClicked'");
    target.llOffice = Utils.castView(view, R.id.ll_office, "field 'llOffice'", LinearLayout.class);
    officeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTickHotel = Utils.findRequiredViewAsType(source, R.id.iv_tick_hotel, "field 'ivTickHotel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel, "field 'llHotel' and method 'onViewClicked'");
    target.llHotel = Utils.castView(view, R.id.ll_hotel, "field 'llHotel'", LinearLayout.class);
    hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTickOther = Utils.findRequiredViewAsType(source, R.id.iv_tick_other, "field 'ivTickOther'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'llOther' and method 'onViewClicked'");
    target.llOther = Utils.castView(view, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These labels and the remaining views are plain field bindings with no listener.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", AppCompatTextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", AppCompatTextView.class);
    target.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", AppCompatTextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", AppCompatTextView.class);
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    target.etBlockNo = Utils.findRequiredViewAsType(source, R.id.et_block_no, "field 'etBlockNo'", AppCompatEditText.class);
    target.tvHelperBlockNo = Utils.findRequiredViewAsType(source, R.id.tv_helper_block_no, "field 'tvHelperBlockNo'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationAddressBottomSheet target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the old view hierarchy;
    // updateContinueState checks btnContinue for null so it does nothing after this.
    target.etBuildingName = null;
    target.tvHelperBuildingName = null;
    target.tvCompleteAddrssLabel = null;
    target.tvAddress = null;
    target.tvChangeLocation = null;
    target.etFlatNo = null;
    target.tvHelperFlat = null;
    target.tvTagLabel = null;
    target.tagScrollView = null;
    target.btnContinue = null;
    target.ivTickHome = null;
    target.llHome = null;
    target.ivTickOffice = null;
    target.llOffice = null;
    target.ivTickHotel = null;
    target.llHotel = null;
    target.ivTickOther = null;
    target.llOther = null;
    target.tvHome = null;
    target.tvOffice = null;
    target.tvHotel = null;
    target.tvOther = null;
    target.nestedScroll = null;
    target.etBlockNo = null;
    target.tvHelperBlockNo = null;

    // Removing the listeners stops late clicks from reaching a target whose fields are now null.
    changeLocationView.setOnClickListener(null);
    changeLocationView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    officeView.setOnClickListener(null);
    officeView = null;
    hotelView.setOnClickListener(null);
    hotelView = null;
    otherView.setOnClickListener(null);
    otherView = null;
  }
}
