/*
 * Holds one order row. The constructor finds the row's views once, and bind refills them each time
 * the row is reused for an order. The track-order view is hidden at construction and never shown
 * again. The selection radio shows only in picking mode, and its checked state is reset on every
 * bind.
 */
package com.sydevan.me.ui.home.profile.orders.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pizzahutapp.R;
import com.sydevan.me.data.model.order.OrderHistoryList;

import java.util.Locale;

import app.shared.AmountUtils;
import app.shared.AppPreferences;
import app.shared.StringUtils;

/**
 * One order's row (item_order_history): its image, id (or that it waits for confirmation), date,
 * status, items and total; the selection radio marks the order chosen where the list picks one.
 */
public class OrderListItemViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView ivOrderImage;
    public final TextView tvOrderId;
    public final TextView tvOrderDate;
    public final TextView tvOrderStatus;
    public final TextView tvOrderItemDesc;
    public final TextView tvOrderItemCount;
    public final TextView tvOrderPrice;
    public final RadioButton rbSelection;

    public OrderListItemViewHolder(View itemView) {
        super(itemView);
        ivOrderImage = itemView.findViewById(R.id.iv_order_image);
        tvOrderId = itemView.findViewById(R.id.tv_order_id);
        tvOrderDate = itemView.findViewById(R.id.tv_order_date);
        tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
        tvOrderItemDesc = itemView.findViewById(R.id.tv_order_item_desc);
        tvOrderItemCount = itemView.findViewById(R.id.tv_order_item_count);
        tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
        rbSelection = itemView.findViewById(R.id.rb_selection);
        // Hidden once here; bind never touches it, so it stays hidden in every reuse of the row.
        itemView.findViewById(R.id.tv_track_order).setVisibility(View.GONE);
    }

    /** Shows the order; with picking, the radio shows and is checked for the chosen order. */
    public void bind(OrderHistoryList order, boolean picking, boolean chosen) {
        // The placeholder shows both while loading and when loading fails, so a row reused from
        // another order never keeps that order's image.
        Glide.with(ivOrderImage).load(order.getImage()).placeholder(R.drawable.placeholder_bg).error(R.drawable.placeholder_bg).into(ivOrderImage);
        // A PENDING order shows the pending text instead of an id. Any other status is formatted
        // as label, upper-cased country key, dash and reference; for example key "ae" and
        // reference "123" give "<order id label> AE-123".
        if (order.getStatus() == OrderHistoryList.OrderStatus.PENDING) {
            tvOrderId.setText(R.string.pending_confirmation);
        } else {
            tvOrderId.setText(String.format(Locale.ENGLISH, "%s %s-%s", tvOrderId.getContext().getString(R.string.order_id),
                    AppPreferences.getInstance().getCountryKey().toUpperCase(Locale.ENGLISH), order.getuOrderRef()));
        }
        // createdAt is parsed as a long by Long.valueOf, which throws NumberFormatException on
        // non-numeric text; the formatted date is then upper-cased.
        tvOrderDate.setText(AmountUtils.formatDate(Long.valueOf(order.getCreatedAt())).toUpperCase(Locale.ENGLISH));
        // A null status shows empty text; otherwise the row shows the label, the colon string, a
        // space and the status's st value.
        tvOrderStatus.setText(order.getStatus() == null ? "" : tvOrderStatus.getContext().getString(R.string.order_status)
                + tvOrderStatus.getContext().getString(R.string.colon) + " " + order.getStatus().getSt());
        tvOrderItemDesc.setText(order.getName());
        // Only a quantity above 1 takes the plural string, so both 0 and 1 use the singular one.
        tvOrderItemCount.setText(String.format(Locale.ENGLISH, "%d %s", order.getQuantity(), tvOrderItemCount.getContext()
                .getString(order.getQuantity() > 1 ? R.string.items : R.string.item)));
        // The txt_product_price format receives the formatted amount first and the currency
        // second.
        tvOrderPrice.setText(String.format(tvOrderPrice.getContext().getString(R.string.txt_product_price),
                StringUtils.formatAmount(order.getProductPrice()), AppPreferences.getInstance().getCurrency()));
        rbSelection.setVisibility(picking ? View.VISIBLE : View.GONE);
        // Set on every bind, even when not picking, so a reused row never keeps a check from the
        // order it showed before.
        rbSelection.setChecked(chosen);
    }

    /** Whoever handles a tap on the row (the list's adapter). */
    public interface ItemClickListener {
    }
}
