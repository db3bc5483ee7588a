/*
 * Fills the single title field of a CustomizationViewHolder from its row view, and nulls it again
 * on unbind.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import java.util.Objects;

public class CustomizationViewHolder_ViewBinding implements Unbinder {
  private CustomizationViewHolder target;

  public CustomizationViewHolder_ViewBinding(CustomizationViewHolder target, View source) {
    // The lookup throws IllegalStateException when tv_title is missing or not an
    // AppCompatTextView, and it runs before requireNonNull rejects a null target.
    AppCompatTextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    this.target = Objects.requireNonNull(target);
    target.tvTitle = tvTitle;
  }

  @Override
  public void unbind() {
    CustomizationViewHolder target = this.target;
    // Since this.target is nulled right after this check, calling unbind again throws instead of
    // repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
  }
}
