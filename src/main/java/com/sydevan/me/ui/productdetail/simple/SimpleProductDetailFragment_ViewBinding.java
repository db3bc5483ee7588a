/*
 * Connects the fragment's view fields and click handlers to its inflated layout, on top of the
 * header bindings made by the parent binding class. The constructor finds each required view by
 * id, casts it to its field type, and sends clicks on reset, retry and add to cart through
 * debouncing listeners to onViewClicked. unbind undoes this by clearing the fragment's fields and
 * the stored views' listeners, and it may be called only once per binding.
 */
package com.sydevan.me.ui.productdetail.simple;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevan.me.ui.productdetail.ProductHeaderFragment_ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;

public class SimpleProductDetailFragment_ViewBinding extends ProductHeaderFragment_ViewBinding {
    /**
     * Cleared by unbind. A null value here marks the binding as already released.
     */
    public SimpleProductDetailFragment target;

    /**
     * Each of the three clickable views is kept so unbind can detach its listener later.
     */
    public View resetButtonView;
    public View retryView;
    public View addToCartView;

    public SimpleProductDetailFragment_ViewBinding(final SimpleProductDetailFragment target, View source) {
        // Lets the parent binding set up the header views before this class binds its own.
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_customization, "field 'tabLayout'", TabLayout.class);
        target.rvMenuDetail = Utils.findRequiredViewAsType(source, R.id.rv_menu_detail, "field 'rvMenuDetail'", RecyclerView.class);
        View resetButtonView = Utils.findRequiredView(source, R.id.nb_reset, "field 'nbReset' and method 'onViewClicked'");
        target.nbReset = Utils.castView(resetButtonView, R.id.nb_reset, "field 'nbReset'", NeumorphButton.class);
        this.resetButtonView = resetButtonView;
        // The debouncing listener ignores further clicks that arrive in quick succession, so a
        // double tap does not reset twice.
        resetButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View retryView = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetryView' and method 'onViewClicked'");
        target.tvRetryView = Utils.castView(retryView, R.id.tv_retry, "field 'tvRetryView'", AppCompatTextView.class);
        this.retryView = retryView;
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCancelView = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancelView'", AppCompatTextView.class);
        target.tvSnackBarMsg = Utils.findRequiredViewAsType(source, R.id.tv_snackbar_msg, "field 'tvSnackBarMsg'", AppCompatTextView.class);
        target.llNetworkError = Utils.findRequiredViewAsType(source, R.id.ll_error_container, "field 'llNetworkError'", LinearLayout.class);
        // Add to cart only gets a click handler here. The fragment's button field is not assigned
        // in this class.
        View addToCartView = Utils.findRequiredView(source, R.id.tv_add_to_cart, "method 'onViewClicked'");
        this.addToCartView = addToCartView;
        addToCartView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SimpleProductDetailFragment target = this.target;
        // A second unbind fails here instead of dereferencing views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.rvMenuDetail = null;
        target.nbReset = null;
        target.tvRetryView = null;
        target.tvCancelView = null;
        target.tvSnackBarMsg = null;
        target.llNetworkError = null;

        // Detaching the listeners stops the views from calling into a fragment whose fields are
        // now null.
        resetButtonView.setOnClickListener(null);
        resetButtonView = null;
        retryView.setOnClickListener(null);
        retryView = null;
        addToCartView.setOnClickListener(null);
        addToCartView = null;
        // The parent's bindings are released last, after this class has cleared its own.
        super.unbind();
    }
}
