/*
 * Fills the six public view fields of a server URL row holder from a root view, and nulls them on
 * unbind. It follows the same lookup scheme as the country row binding, except that the sub
 * message field is named tv_sub_msg. Construct it before use and unbind it only once.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

public class ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding implements Unbinder {
  public ChangeServerUrlAdapter$ChangeServerUrlHolder target;

  @UiThread
  public ChangeServerUrlAdapter$ChangeServerUrlHolder_ViewBinding(
      ChangeServerUrlAdapter$ChangeServerUrlHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view cannot be cast to
    // the given class, quoting the field text in the error.
    target.clMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'clMain'", ConstraintLayout.class);
    target.rbCountry = Utils.findRequiredViewAsType(source, R.id.rb_country, "field 'rbCountry'", AppCompatRadioButton.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", AppCompatTextView.class);
    target.tv_sub_msg = Utils.findRequiredViewAsType(source, R.id.tv_sub_msg, "field 'tv_sub_msg'", AppCompatTextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivFlag'", AppCompatImageView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeServerUrlAdapter$ChangeServerUrlHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.clMain = null;
    target.rbCountry = null;
    target.tvCountry = null;
    target.tv_sub_msg = null;
    target.ivFlag = null;
    target.llCountry = null;
  }
}
