/*
 * Binds the sheet's four view fields from a source view and connects a debounced click on the back
 * button to onViewClicked; unbind clears all of it. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.sydevan.me.ui.custonviews;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphImageButton;

public class MegaMenuBottomSheet_ViewBinding implements Unbinder {
  public MegaMenuBottomSheet target;

  public View closeButtonView;

  public MegaMenuBottomSheet_ViewBinding(MegaMenuBottomSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in source; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.nib_back, "field 'ivClose'", NeumorphImageButton.class);
    // Kept so unbind can remove the click listener.
    closeButtonView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rvMegaMenu = Utils.findRequiredViewAsType(source, R.id.rv_mega_menu, "field 'rvMegaMenu'", RecyclerView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so any later call reaches the exception above.
    MegaMenuBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rlTitle = null;
    target.rvMegaMenu = null;
    target.bottomSheet = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
