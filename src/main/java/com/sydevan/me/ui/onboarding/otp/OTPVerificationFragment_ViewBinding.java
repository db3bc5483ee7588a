/*
 * Wires an OTPVerificationFragment to its inflated layout for ButterKnife. The constructor looks
 * up each view by id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to four views, all of which forward to the fragment's single onViewClicked method.
 * Those clickable views are also kept in this object's own fields so unbind can detach their
 * listeners later. Construct once per inflated view and call unbind once, when that hierarchy is
 * torn down; a second unbind throws.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

public class OTPVerificationFragment_ViewBinding implements Unbinder {
  public OTPVerificationFragment target;

  public View btnContinueView;

  public View tvResendView;

  public View tvOtpEmailView;

  /**
   * nib_back has no fragment field, so this reference is the only way unbind can reach it to
   * remove its listener.
   */
  public View nibBackView;

  public OTPVerificationFragment_ViewBinding(final OTPVerificationFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted description only feeds that error message.
    target.et1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'et1'", AppCompatEditText.class);
    target.et2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'et2'", AppCompatEditText.class);
    target.et3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'et3'", AppCompatEditText.class);
    target.et4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'et4'", AppCompatEditText.class);
    // Clickable views are fetched as a plain View first, so the same instance can be cast into the
    // fragment field, remembered for unbinding and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", NeumorphButton.class);
    btnContinueView = view;
    // Debounced, so a quick double tap on continue results in one onViewClicked call rather than
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call the same method, so onViewClicked must tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", AppCompatTextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", AppCompatTextView.class);
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", AppCompatTextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_otp_email, "field 'tvOtpEmail' and method 'onViewClicked'");
    target.tvOtpEmail = Utils.castView(view, R.id.tv_otp_email, "field 'tvOtpEmail'", AppCompatTextView.class);
    tvOtpEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    // The back view is bound only for its click; the fragment gets no field for it.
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
    OTPVerificationFragment target = this.target;
    // Clearing target before anything else makes a second unbind fail at this check instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et1 = null;
    target.et2 = null;
    target.et3 = null;
    target.et4 = null;
    target.btnContinue = null;
    target.tvHeader = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.tvDetail = null;
    target.tvToolbarTitle = null;
    target.lineView = null;
    target.tvOtpEmail = null;
    target.clContainer = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer keep the fragment reachable.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    tvOtpEmailView.setOnClickListener(null);
    tvOtpEmailView = null;
    nibBackView.setOnClickListener(null);
    nibBackView = null;
  }
}
