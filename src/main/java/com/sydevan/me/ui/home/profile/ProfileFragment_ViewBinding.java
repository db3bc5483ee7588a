/*
 * Connects ProfileFragment's layout to its fields and to its single click handler. The constructor
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * Clickable views also get a debouncing listener that forwards to target.onViewClicked, and they
 * are kept in this class's view fields. unbind, called once when the fragment's view is torn down,
 * nulls every target field, detaches each listener and drops this binding's hold on the fragment;
 * a second call throws.
 */
package com.sydevan.me.ui.home.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * ButterKnife binding for ProfileFragment's views and clicks (its @BindView fields and
 * onViewClicked), created by ButterKnife.bind in onCreateView.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public ProfileFragment target;

  /**
   * Each clickable view is kept in one of these fields, including the two that have no fragment
   * field, so unbind can remove its listener.
   */
  public View viewNeuBtnCancel;

  public View viewNeuBtnSave;

  public View viewTvAddNewNumber;

  public View viewTvAddresses;

  public View viewTvEditProfile;

  public View viewTvEdit;

  public View viewTvLogout;

  public View viewTvSaveCards;

  public View viewTvOrders;

  public View viewTvFav;

  public View viewTvSupport;

  public View viewLlSupportCall;

  public View viewNibBack;

  public View viewTvCompleteProfile;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.neu_btn_cancel, "field 'btCancel' and method 'onViewClicked'");
    // castView throws if the view is not of the stated type, naming the field in the error.
    target.btCancel = Utils.castView(view, R.id.neu_btn_cancel, "field 'btCancel'", AppCompatTextView.class);
    viewNeuBtnCancel = view;
    // Every listener forwards the clicked view to the same onViewClicked, which tells clicks apart
    // by id. DebouncingOnClickListener drops further clicks until a posted re-enable runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.neu_btn_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.neu_btn_save, "field 'btSave'", AppCompatTextView.class);
    viewNeuBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in a single step.
    target.clProfile = Utils.findRequiredViewAsType(source, R.id.cl_profile, "field 'clProfile'", ConstraintLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
    viewNibBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.neuCardViewProfile = Utils.findRequiredViewAsType(source, R.id.neu_card_view_profile, "field 'neuCardViewProfile'", NeumorphCardView.class);
    target.neuEmail = Utils.findRequiredViewAsType(source, R.id.neu_email, "field 'neuEmail'", NeumorphCardView.class);
    target.neuName = Utils.findRequiredViewAsType(source, R.id.neu_name, "field 'neuName'", NeumorphCardView.class);
    target.nsContainer = Utils.findRequiredViewAsType(source, R.id.ns_container, "field 'nsContainer'", NestedScrollView.class);
    // The field tlNumber is bound to the view whose id is il_number.
    target.tlNumber = Utils.findRequiredViewAsType(source, R.id.il_number, "field 'tlNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_number, "field 'tvAddNewNumber' and method 'onViewClicked'");
    target.tvAddNewNumber = Utils.castView(view, R.id.tv_add_new_number, "field 'tvAddNewNumber'", AppCompatTextView.class);
    viewTvAddNewNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addresses, "field 'tvAddresses' and method 'onViewClicked'");
    target.tvAddresses = Utils.castView(view, R.id.tv_addresses, "field 'tvAddresses'", AppCompatTextView.class);
    viewTvAddresses = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_profile, "field 'tvCompleteProfile' and method 'onViewClicked'");
    target.tvCompleteProfile = Utils.castView(view, R.id.tv_complete_profile, "field 'tvCompleteProfile'", AppCompatTextView.class);
    viewTvCompleteProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
    viewTvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_profile, "field 'tvEditProfile' and method 'onViewClicked'");
    target.tvEditProfile = Utils.castView(view, R.id.tv_edit_profile, "field 'tvEditProfile'", AppCompatTextView.class);
    viewTvEditProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", AppCompatTextView.class);
    target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'tvFav' and method 'onViewClicked'");
    target.tvFav = Utils.castView(view, R.id.tv_fav, "field 'tvFav'", AppCompatTextView.class);
    viewTvFav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tvImage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", AppCompatTextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onViewClicked'");
    target.tvOrders = Utils.castView(view, R.id.tv_orders, "field 'tvOrders'", AppCompatTextView.class);
    viewTvOrders = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support, "field 'tvSupport' and method 'onViewClicked'");
    target.tvSupport = Utils.castView(view, R.id.tv_support, "field 'tvSupport'", AppCompatTextView.class);
    viewTvSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    // tv_save_cards and ll_support_call only take clicks; the fragment keeps no field for either.
    view = Utils.findRequiredView(source, R.id.tv_save_cards, "method 'onViewClicked'");
    viewTvSaveCards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_support_call, "method 'onViewClicked'");
    viewLlSupportCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    // Unbinding twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment object lives on.
    target.btCancel = null;
    target.btSave = null;
    target.clProfile = null;
    target.etEmail = null;
    target.etName = null;
    target.ivBack = null;
    target.llButtons = null;
    target.llNumber = null;
    target.neuCardViewProfile = null;
    target.neuEmail = null;
    target.neuName = null;
    target.nsContainer = null;
    target.tlNumber = null;
    target.tvAddNewNumber = null;
    target.tvAddresses = null;
    target.tvCompleteProfile = null;
    target.tvEdit = null;
    target.tvEditProfile = null;
    target.tvEmail = null;
    target.tvEmailError = null;
    target.tvFav = null;
    target.tvImage = null;
    target.tvLogout = null;
    target.tvName = null;
    target.tvNameError = null;
    target.tvOrders = null;
    target.tvSupport = null;
    target.tvToolbarTitle = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment through this binding.
    viewNeuBtnCancel.setOnClickListener(null);
    viewNeuBtnCancel = null;
    viewNeuBtnSave.setOnClickListener(null);
    viewNeuBtnSave = null;
    viewTvAddNewNumber.setOnClickListener(null);
    viewTvAddNewNumber = null;
    viewTvAddresses.setOnClickListener(null);
    viewTvAddresses = null;
    viewTvEditProfile.setOnClickListener(null);
    viewTvEditProfile = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewTvSaveCards.setOnClickListener(null);
    viewTvSaveCards = null;
    viewTvOrders.setOnClickListener(null);
    viewTvOrders = null;
    viewTvFav.setOnClickListener(null);
    viewTvFav = null;
    viewTvSupport.setOnClickListener(null);
    viewTvSupport = null;
    viewLlSupportCall.setOnClickListener(null);
    viewLlSupportCall = null;
    viewNibBack.setOnClickListener(null);
    viewNibBack = null;
    viewTvCompleteProfile.setOnClickListener(null);
    viewTvCompleteProfile = null;
  }
}
