/*
 * Binds one search result row and routes its user actions to the search screen's listener. The
 * constructor wires each listener once per holder; the listeners read the current item field, so
 * they follow whatever bind last stored. bind refreshes the views and seeds the quantity field
 * with the summed cart quantity. The stepper reports its changes through onQuantityChanged, which
 * passes on a change only when it differs from that stored quantity. Products whose type id is
 * configurable or bundle open Customize; other products are added directly.
 */
package app.core.common.shared.base.support;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

import java.util.ArrayList;

import app.shared.PendingRequest;

/**
 * A row of the search results (the menu's product row layout): the product's image, name and
 * description, its favourite mark, the "ordered before" tag, Customize and the add-to-cart
 * stepper. Taps and quantity changes go to the search screen's listener.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView ivItemImage;
    public final AppCompatTextView tvTitle;
    public final TextView tvDescription;
    public final AppCompatTextView tvPrevious;
    public final AppCompatCheckBox ivFav;
    public final AppCompatTextView tvCustomize;
    public final AddToCartView tvAddToCart;

    private final SearchAdapter.Listener listener;
    private PendingRequest item;
    /** The quantity the row shows, as last bound or changed. */
    private int quantity;

    public ItemViewHolder(@NonNull View itemView, SearchAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        ivItemImage = itemView.findViewById(R.id.iv_item_image);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvDescription = itemView.findViewById(R.id.tv_beverages_description);
        tvPrevious = itemView.findViewById(R.id.tv_previous);
        ivFav = itemView.findViewById(R.id.iv_fav);
        tvCustomize = itemView.findViewById(R.id.tv_customize);
        tvAddToCart = itemView.findViewById(R.id.tv_add_to_cart);

        // Subscribes once for the holder's lifetime. Errors from the stream are only printed, so
        // the row keeps working.
        tvAddToCart.getQuantityObservable().subscribe(event -> onQuantityChanged(event.peekContent()), Throwable::printStackTrace);
        tvAddToCart.setListener(this::onAddToCartClick);
        tvCustomize.setOnClickListener(v -> listener.onEditProduct(item.category));
        ivItemImage.setOnClickListener(v -> listener.onProductViewed(item.category));
        itemView.setOnClickListener(v -> listener.onProductClicked(item.category));
    }

    public void bind(PendingRequest item) {
        this.item = item;
        ProductDbDto product = item.category;
        tvTitle.setText(product.getName());
        tvDescription.setText(product.shortDesc);
        Glide.with(ivItemImage).load(product.getImage()).placeholder(R.drawable.placeholder_bg)
                .error(R.drawable.placeholder_bg).into(ivItemImage);
        tvPrevious.setVisibility(product.isPreviouslyOrder ? View.VISIBLE : View.GONE);
        tvCustomize.setVisibility(hasOptions(product) ? View.VISIBLE : View.GONE);
        // Removes the old listener before setChecked, so restoring a recycled row's state does not
        // report a toggle for the item just bound.
        ivFav.setOnCheckedChangeListener(null);
        ivFav.setChecked(item.productTable != null && item.productTable.isFavorite());
        // Reads this.item when the toggle happens, so it always refers to the item bound last.
        ivFav.setOnCheckedChangeListener((button, checked) -> listener.onItemToggled(this.item, checked));

        // Sums the quantities across all cart lines of the product, e.g. lines of 1 and 2 give 3.
        // With no cart list, the sum is 0.
        int count = 0;
        if (item.carts != null) {
            for (CartTable cart : item.carts) {
                count += cart.quantity;
            }
        }
        // Set before the stepper publishes it, so the row does not report its own binding.
        quantity = count;
        tvAddToCart.setInitialQuantity(count);
    }

    /** The add pill: products with options open their detail; others get their first unit. */
    private void onAddToCartClick() {
        ProductDbDto product = item.category;
        if (hasOptions(product)) {
            listener.onCustomizeClicked(getAdapterPosition(), product, item.customization, carts(), null, null);
        } else {
            // Leaves the quantity field unchanged, so a change of 1 coming from the stepper
            // differs from it and is reported as an increase.
            tvAddToCart.setInitialQuantity(1);
        }
    }

    private void onQuantityChanged(QuantityChange change) {
        // Ignores changes that arrive before any bind, null changes, and changes equal to the
        // stored quantity, such as the stepper echoing the value bind just set.
        if (item == null || change == null || change.getQuantity() == quantity) {
            return;
        }
        // Compares against the stored value before overwriting it. For example, going from 2 to 3
        // reports QuantityChange(3, true), and going from 3 to 2 reports QuantityChange(2, false).
        boolean increased = change.getQuantity() > quantity;
        quantity = change.getQuantity();
        listener.onQuantityChanged(tvAddToCart, getAdapterPosition(), new QuantityChange(quantity, increased),
                item.category, item.customization, carts(), null, null);
    }

    private static boolean hasOptions(ProductDbDto product) {
        // The comparison ignores case, so "Bundle" counts as well; any other type id has no
        // options.
        return "configurable".equalsIgnoreCase(product.getTypeId()) || "bundle".equalsIgnoreCase(product.getTypeId());
    }

    private ArrayList<CartTable> carts() {
        // Hands the listener its own copy of the cart list, and an empty list when the item has
        // none.
        return item.carts == null ? new ArrayList<>() : new ArrayList<>(item.carts);
    }
}
