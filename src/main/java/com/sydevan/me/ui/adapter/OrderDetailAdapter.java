/*
 * Binds an order's items, each a raw JsonObject, to rows of the cart product layout. setItems
 * replaces the whole list and redraws every row. onBindViewHolder reads name, quantity,
 * sellingPrice and the optional options key straight from each object. Callback is held but
 * declares no methods.
 */
package com.sydevan.me.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pizzahutapp.R;

import java.util.ArrayList;
import java.util.List;

import app.core.common.shared.support.util.CartItemRenderer;

/** The items of an order's details: each one's name, quantity and price (its unit price times the quantity). */
public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.ItemHolder> {

    public final Callback callback;
    /**
     * setItems copies the entries into this list, so later changes to the caller's list don't show
     * until setItems runs again.
     */
    public final List<JsonObject> items = new ArrayList<>();

    public OrderDetailAdapter(Callback callback) {
        this.callback = callback;
    }

    /** Shows the order's items. */
    public void setItems(List<JsonObject> orderItems) {
        // Clearing first makes a repeated call replace the list instead of appending to it; an
        // empty list shows no rows.
        items.clear();
        items.addAll(orderItems);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        JsonObject item = items.get(position);
        // quantity, name and sellingPrice must be present and non-null, or a getAs call throws.
        // The row price is the unit price times the quantity: sellingPrice 4.5 with quantity 2
        // gives 9.0 for CartItemRenderer.price.
        int quantity = item.get("quantity").getAsInt();
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(item.get("name").getAsString());
        ((TextView) holder.itemView.findViewById(R.id.tv_quantity)).setText("x" + quantity);
        ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(CartItemRenderer.price(item.get("sellingPrice").getAsFloat() * quantity));
        TextView options = holder.itemView.findViewById(R.id.tv_options);
        // Options show only when the key exists, is not JSON null and is non-empty; for example,
        // {"options":""} hides the line.
        boolean hasOptions = item.has("options") && !item.get("options").isJsonNull() && !item.get("options").getAsString().isEmpty();
        // The text is cleared even when hidden, so a recycled row keeps no earlier item's options.
        options.setText(hasOptions ? item.get("options").getAsString() : "");
        options.setVisibility(hasOptions ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    /** The screen the list belongs to (the order details). */
    public interface Callback {
    }
}
