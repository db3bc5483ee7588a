/*
 * Binds the layout's rb_arabic radio button for OnBoardingFragmentKFC and clears the target
 * reference on unbind.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class OnBoardingFragmentKFC_ViewBinding implements Unbinder {
  public OnBoardingFragmentKFC target;

  @SuppressWarnings("unchecked")
  public OnBoardingFragmentKFC_ViewBinding(OnBoardingFragmentKFC target, View source) {
    this.target = target;
    // Fails at bind time if the layout has no rb_arabic view or it is not an AppCompatRadioButton.
    AppCompatRadioButton rbArabic = Utils.findRequiredViewAsType(source, R.id.rb_arabic, "field 'rbArabic'", AppCompatRadioButton.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
