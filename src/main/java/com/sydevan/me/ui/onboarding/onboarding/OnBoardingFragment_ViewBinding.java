/*
 * Binds OnBoardingFragment's ten fields to its layout and sends clicks on nine views to its
 * onViewClicked. The constructor first assigns the fields, then finds each click view by id and
 * gives it its own debouncing listener. unbind clears the ten fields and then the nine listeners,
 * and target being null marks it as already run.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

/**
 * Binds the login screen's fields to its layout and sends clicks on nine views to onViewClicked.
 * unbind() undoes this and may run only once.
 */
public class OnBoardingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null here makes a later unbind throw.
   */
  public OnBoardingFragment target;

  /** The clickable views, kept so unbind() can clear their listeners. */
  public View[] clickViews;

  /**
   * source is the layout root searched for every id; a missing id stops construction with an
   * exception.
   */
  public OnBoardingFragment_ViewBinding(final OnBoardingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNumber'", AppCompatEditText.class);
    target.btnSendOtp = Utils.findRequiredViewAsType(source, R.id.btn_send_otp, "field 'btnSendOtp'", NeumorphButton.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", AppCompatImageView.class);
    target.tvSkipContinue = Utils.findRequiredViewAsType(source, R.id.tv_skip_continue, "field 'tvSkipContinue'", AppCompatTextView.class);
    target.socialLogins = Utils.findRequiredViewAsType(source, R.id.ll_social_container, "field 'socialLogins'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'constraintLayout'", ConstraintLayout.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", AppCompatTextView.class);
    target.tvMobileNoHint = Utils.findRequiredViewAsType(source, R.id.tv_mobile_no_hint, "field 'tvMobileNoHint'", AppCompatTextView.class);
    target.socialLoginHeader = Utils.findRequiredViewAsType(source, R.id.tv_social_login_header, "field 'socialLoginHeader'", AppCompatTextView.class);
    target.loginBannerImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'loginBannerImage'", AppCompatImageView.class);

    // All nine share onViewClicked, which branches on the clicked view's id. The debouncing
    // listener drops further clicks until the main thread has run once more.
    int[] ids = {R.id.ll_facebook_login, R.id.ll_google_login, R.id.et_mobile_no, R.id.iv_flag, R.id.tv_country_code,
        R.id.ll_flag, R.id.tv_skip_continue, R.id.tv_t_c, R.id.btn_send_otp};
    // Sized from ids, so clickViews[i] is always the view for ids[i].
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Four of these ids are also bound fields above, so the same view is looked up a second time
      // here; a missing id throws with a message naming onViewClicked.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      // Each view gets its own listener object, and all of them call the same target method.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
  }

  @Override
  public void unbind() {
    OnBoardingFragment target = this.target;
    // A second unbind throws here before anything else changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared through the local copy; the click views stay reachable through clickViews
    // for the loop below.
    target.etMobileNumber = null;
    target.btnSendOtp = null;
    target.ivFlag = null;
    target.tvSkipContinue = null;
    target.socialLogins = null;
    target.constraintLayout = null;
    target.tvCountryCode = null;
    target.tvMobileNoHint = null;
    target.socialLoginHeader = null;
    target.loginBannerImage = null;

    // Removing the listeners also drops their reference to the fragment, which they captured when
    // created.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
