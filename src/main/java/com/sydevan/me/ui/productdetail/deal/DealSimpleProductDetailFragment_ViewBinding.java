/*
 * Binds this fragment's tab layout, menu list and reset button by id, and sends clicks on the
 * reset button and the cl_bg view to onViewClicked through debounced listeners; the parent binding
 * handles the header views. unbind clears these fields and listeners before delegating to the
 * parent, and a second call throws.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

public class DealSimpleProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
  public DealSimpleProductDetailFragment target;

  public View nbResetView;

  public View clBgView;

  public DealSimpleProductDetailFragment_ViewBinding(DealSimpleProductDetailFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
    target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
    View view;
    // The reset view is found once and serves both as the nbReset field and as a click source;
    // cl_bg is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.nb_reset, "field 'nbReset' and method 'onViewClicked'");
    target.nbReset = Utils.castView(view, R.id.nb_reset, "field 'nbReset'", NeumorphButton.class);
    nbResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
    clBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DealSimpleProductDetailFragment target = this.target;
    // target doubles as the bound flag: it is nulled here, so a second unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.rvMenuDetail = null;
    target.nbReset = null;

    nbResetView.setOnClickListener(null);
    nbResetView = null;
    clBgView.setOnClickListener(null);
    clBgView = null;

    super.unbind();
  }
}
