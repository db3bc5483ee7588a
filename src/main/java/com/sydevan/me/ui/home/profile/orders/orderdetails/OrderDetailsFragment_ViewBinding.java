/*
 * Connects the fragment's annotated fields to views in its inflated layout and wires the back
 * button to onViewClicked. The constructor looks up each id in the source view and casts it to the
 * field's type, and the message passed with each lookup names the field when the view is missing
 * or of the wrong type. unbind reverses this: it drops the target, nulls every field and detaches
 * the back listener. A second call to unbind throws, because the target is already cleared.
 */
package com.sydevan.me.ui.home.profile.orders.orderdetails;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pizzahutapp.R;

import soup.neumorphism.NeumorphButton;
import soup.neumorphism.NeumorphCardView;
import soup.neumorphism.NeumorphImageButton;

/**
 * Keeps the target and the back view so that unbind can undo exactly what the constructor set.
 */
public class OrderDetailsFragment_ViewBinding implements Unbinder {
    public OrderDetailsFragment target;

    /**
     * Kept only so that unbind can remove the click listener it set.
     */
    public View backView;

    @UiThread
    public OrderDetailsFragment_ViewBinding(final OrderDetailsFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id, naming both the field and the method that
        // need it.
        view = Utils.findRequiredView(source, R.id.nib_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.nib_back, "field 'ivBack'", NeumorphImageButton.class);
        backView = view;
        // The debouncing listener drops a click that follows the previous one before the next
        // frame, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        // Each lookup both finds the view and checks its class, so a layout change to another
        // widget type fails here instead of at first use.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
        target.llOrderIdContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_id_container, "field 'llOrderIdContainer'", RelativeLayout.class);
        target.clOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.cl_order_price_container, "field 'clOrderPriceContainer'", ConstraintLayout.class);
        target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", AppCompatImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", AppCompatTextView.class);
        target.tvTotalItems = Utils.findRequiredViewAsType(source, R.id.tv_total_items, "field 'tvTotalItems'", AppCompatTextView.class);
        target.tvCompleteAddress = Utils.findRequiredViewAsType(source, R.id.tv_complete_address, "field 'tvCompleteAddress'", AppCompatTextView.class);
        target.clAddressContainer = Utils.findRequiredViewAsType(source, R.id.cl_address_container, "field 'clAddressContainer'", ConstraintLayout.class);
        target.rvOrderDetail = Utils.findRequiredViewAsType(source, R.id.rv_order_detail, "field 'rvOrderDetail'", RecyclerView.class);
        target.llOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_price_cont, "field 'llOrderPriceContainer'", LinearLayout.class);
        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
        target.btnHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'btnHome'", NeumorphButton.class);
        target.tvBlockNoHeading = Utils.findRequiredViewAsType(source, R.id.tv_block_no_heading, "field 'tvBlockNoHeading'", AppCompatTextView.class);
        target.tvBlockNoDes = Utils.findRequiredViewAsType(source, R.id.tv_block_no_des, "field 'tvBlockNoDes'", AppCompatTextView.class);
        target.tvStatusFuture = Utils.findRequiredViewAsType(source, R.id.tv_status_future, "field 'tvStatusFuture'", AppCompatTextView.class);
        target.tvDesFuture = Utils.findRequiredViewAsType(source, R.id.tv_des_future, "field 'tvDesFuture'", AppCompatTextView.class);
        target.tvDateFuture = Utils.findRequiredViewAsType(source, R.id.tv_date_future, "field 'tvDateFuture'", AppCompatTextView.class);
        target.ncFutureOrder = Utils.findRequiredViewAsType(source, R.id.nc_future_order, "field 'ncFutureOrder'", NeumorphCardView.class);
        target.ncOrderPriceContainer = Utils.findRequiredViewAsType(source, R.id.nc_address_container, "field 'ncOrderPriceContainer'", NeumorphCardView.class);
        target.ivOrderImageFuture = Utils.findRequiredViewAsType(source, R.id.iv_order_image_future, "field 'ivOrderImageFuture'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsFragment target = this.target;
        // A target that is already cleared means unbind ran before, which is reported as an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind call fails at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvToolbarTitle = null;
        target.tvOrderDate = null;
        target.llOrderIdContainer = null;
        target.clOrderPriceContainer = null;
        target.ivTagImage = null;
        target.ivMore = null;
        target.tvTagName = null;
        target.tvTotalItems = null;
        target.tvCompleteAddress = null;
        target.clAddressContainer = null;
        target.rvOrderDetail = null;
        target.llOrderPriceContainer = null;
        target.tvOrderId = null;
        target.btnHome = null;
        target.tvBlockNoHeading = null;
        target.tvBlockNoDes = null;
        target.tvStatusFuture = null;
        target.tvDesFuture = null;
        target.tvDateFuture = null;
        target.ncFutureOrder = null;
        target.ncOrderPriceContainer = null;
        target.ivOrderImageFuture = null;

        // Removing the listener drops the anonymous class that captures the fragment, so the view
        // no longer holds a reference to it.
        backView.setOnClickListener(null);
        backView = null;
    }
}
