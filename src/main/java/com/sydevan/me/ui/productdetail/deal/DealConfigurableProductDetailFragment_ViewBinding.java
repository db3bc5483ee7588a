/*
 * Binds the fragment's tab layout and list on top of the parent's header bindings and routes taps
 * on the background and reset views to onViewClicked; unbind undoes each step and may run only
 * once.
 */
package com.sydevan.me.ui.productdetail.deal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

public class DealConfigurableProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    public DealConfigurableProductDetailFragment target;
    public View clBgView;
    public View nbResetView;

    public DealConfigurableProductDetailFragment_ViewBinding(final DealConfigurableProductDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain both views.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'");
        clBgView = view;
        // Both views send taps to the same handler; DebouncingOnClickListener drops rapid repeat
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'");
        nbResetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        DealConfigurableProductDetailFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.rvMenuDetail = null;
            // The listeners are removed before the view fields are dropped, so the views no longer
            // point to the fragment; super.unbind clears the parent's bindings last.
            clBgView.setOnClickListener((View.OnClickListener)null);
            clBgView = null;
            nbResetView.setOnClickListener((View.OnClickListener)null);
            nbResetView = null;
            super.unbind();
        }
    }
}
