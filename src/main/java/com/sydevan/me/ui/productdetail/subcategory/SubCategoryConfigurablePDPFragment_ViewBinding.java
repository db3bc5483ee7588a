/*
 * Binds the sub-category product customization screen's views onto its fragment after the
 * superclass has bound the shared header. Three views (retry, reset and the bottom bar) send their
 * taps to the fragment's onViewClicked. The retry view is found once and then serves both as the
 * fragment's typed field and as a click target. Unbind clears the fields and listeners in turn and
 * then calls the superclass; a second call throws.
 */
package com.sydevan.me.ui.productdetail.subcategory;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;
import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;

/**
 * Binds a sub-category product's option list, tabs and error banner, and routes taps on reset,
 * retry and the bottom bar (proceed) to onViewClicked.
 */
public class SubCategoryConfigurablePDPFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    /**
     * Nulled by unbind; a null target marks the bindings as already cleared.
     */
    public SubCategoryConfigurablePDPFragment target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    public View resetView;
    public View retryView;
    public View proceedView;

    public SubCategoryConfigurablePDPFragment_ViewBinding(final SubCategoryConfigurablePDPFragment target, View source) {
        super(target, source);
        this.target = target;

        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        // The message names both the field and the method, so the error for a missing view says
        // what it was needed for.
        View view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
        // Casts the same view that was found above, so the field and the click target are one
        // view; a view of another type fails here.
        target.tvRetryView = Utils.castView(view, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        retryView = bindClick(view);
        resetView = bindClick(Utils.findRequiredView(source, R.id.nb_reset, "method 'onViewClicked'"));
        proceedView = bindClick(Utils.findRequiredView(source, R.id.cl_bg, "method 'onViewClicked'"));
    }

    /**
     * Routes taps to the fragment with the tapped view, so the fragment tells retry, reset and
     * proceed apart by id; rapid repeated taps are collapsed into one.
     */
    private View bindClick(View view) {
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Reads the target field when the tap happens.
                target.onViewClicked(clicked);
            }
        });
        return view;
    }

    @Override
    public void unbind() {
        SubCategoryConfigurablePDPFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMenuDetail = null;
        target.tabLayout = null;
        target.llNetworkError = null;
        target.tvCancelView = null;
        target.tvSnackBarMsg = null;
        target.tvRetryView = null;
        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners or, through them, this binding.
        resetView.setOnClickListener(null);
        retryView.setOnClickListener(null);
        proceedView.setOnClickListener(null);
        resetView = null;
        retryView = null;
        proceedView = null;
        // Runs last, so the header fields are cleared after this class's own.
        super.unbind();
    }
}
