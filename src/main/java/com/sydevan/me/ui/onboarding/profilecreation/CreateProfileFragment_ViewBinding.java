/*
 * Connects a CreateProfileFragment to its inflated layout for ButterKnife. The constructor
 * resolves every view it needs by id into the fragment's fields. It also hangs debounced click
 * listeners on seven views, each forwarding to the fragment's one onViewClicked method. The seven
 * clickable views are also stored on this object, so that unbind, called once when the view
 * hierarchy is destroyed, can clear both the fragment's view fields and those listeners. Calling
 * unbind a second time throws.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;

public class CreateProfileFragment_ViewBinding implements Unbinder {
  public CreateProfileFragment target;

  /**
   * Holds the btn_continue view, which the fragment knows as btSave; this field is named after the
   * id, not the fragment field.
   */
  public View btnContinueView;

  public View tvCountryCodeView;

  public View tvTcView;

  public View ivFlagView;

  public View btnLoginView;

  public View ivDropDownView;

  /**
   * nib_back has no fragment field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  public View nibBackView;

  public CreateProfileFragment_ViewBinding(final CreateProfileFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes this call throw at bind time; the quoted
    // text is used only in that message.
    target.neuName = Utils.findRequiredViewAsType(source, R.id.neu_name, "field 'neuName'", NeumorphCardView.class);
    target.neuEmail = Utils.findRequiredViewAsType(source, R.id.neu_email, "field 'neuEmail'", NeumorphCardView.class);
    target.neuMobileNumber = Utils.findRequiredViewAsType(source, R.id.neu_mobile_number, "field 'neuMobileNumber'", NeumorphCardView.class);
    // Fetched as a plain View first so the one instance can be cast into btSave, kept for
    // unbinding and given its listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.btn_continue, "field 'btSave'", NeumorphButton.class);
    btnContinueView = view;
    // Debounced, so a quick double tap on continue fires onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor calls the same method, so onViewClicked has to
        // distinguish the source by clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'etMobileNumber'", AppCompatEditText.class);
    // The country code text, the flag image and the drop-down arrow each get their own listener,
    // so a tap on any of the three reaches onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode' and method 'onViewClicked'");
    target.tvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    tvCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", AppCompatEditText.class);
    // The layout id tv_header lands in the fragment field tvTitle, so renaming either side means
    // updating this binding too.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.tvLogMeIn = Utils.findRequiredViewAsType(source, R.id.tv_log_me_in, "field 'tvLogMeIn'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_t_c, "field 'tvTC' and method 'onViewClicked'");
    target.tvTC = Utils.castView(view, R.id.tv_t_c, "field 'tvTC'", AppCompatTextView.class);
    tvTcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox gets a field from this binding but no click listener.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_flag, "field 'ivFlag' and method 'onViewClicked'");
    target.ivFlag = Utils.castView(view, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    ivFlagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_login is cast to AppCompatTextView rather than a button class; a layout change to
    // another view type would make this cast throw.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", AppCompatTextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvOr = Utils.findRequiredViewAsType(source, R.id.tv_or, "field 'tvOr'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drop_down, "field 'ivDropDown' and method 'onViewClicked'");
    target.ivDropDown = Utils.castView(view, R.id.iv_drop_down, "field 'ivDropDown'", AppCompatImageView.class);
    ivDropDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvNameError = Utils.findRequiredViewAsType(source, R.id.tv_name_error, "field 'tvNameError'", AppCompatTextView.class);
    target.tvEmailError = Utils.findRequiredViewAsType(source, R.id.tv_email_error, "field 'tvEmailError'", AppCompatTextView.class);
    target.tvMobileNoError = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_error, "field 'tvMobileNoError'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.llCbTvTC = Utils.findRequiredViewAsType(source, R.id.ll_cb_tv_t_c, "field 'llCbTvTC'", RelativeLayout.class);
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    // Bound for its click only; the description string names no field, and the view is kept solely
    // in nibBackView.
    view = Utils.findRequiredView(source, R.id.nib_back, "method 'onViewClicked'");
    nibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreateProfileFragment target = this.target;
    // target is cleared before any field work, so a repeated unbind fails here at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the old views be collected even if the fragment instance
    // outlives its view.
    target.neuName = null;
    target.neuEmail = null;
    target.neuMobileNumber = null;
    target.btSave = null;
    target.etName = null;
    target.etMobileNumber = null;
    target.tvCountryCode = null;
    target.etEmail = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvLogMeIn = null;
    target.tvTC = null;
    target.cb = null;
    target.ivFlag = null;
    target.btnLogin = null;
    target.llLogin = null;
    target.tvOr = null;
    target.ivDropDown = null;
    target.tvNameError = null;
    target.tvEmailError = null;
    target.tvMobileNoError = null;
    target.tvMsg = null;
    target.tvToolbarTitle = null;
    target.llCbTvTC = null;
    target.clContainer = null;

    // Detaching each listener drops the anonymous class that captured target, so the views stop
    // referring back to the fragment.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    tvCountryCodeView.setOnClickListener(null);
    tvCountryCodeView = null;
    tvTcView.setOnClickListener(null);
    tvTcView = null;
    ivFlagView.setOnClickListener(null);
    ivFlagView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivDropDownView.setOnClickListener(null);
    ivDropDownView = null;
    nibBackView.setOnClickListener(null);
    nibBackView = null;
  }
}
