/*
 * Binds one menu product row and turns its taps and stepper changes into calls on the
 * MenuAdapter.Listener. bind stores the current PendingRequest and resets every recycled view
 * part. It seeds the stepper with the summed cart quantity and records that number in quantity.
 * The stepper's published changes then pass through onQuantityChanged, which forwards only real
 * changes along with the direction of the change. The add pill either hands products with options
 * to the listener or starts the stepper at one unit.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pizzahutapp.R;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.util.SeeMoreTextView;

import java.util.ArrayList;

import app.shared.PendingRequest;
import app.shared.common.core.base.support.MenuAdapter;

/**
 * A row of the menu list: the product's image, name and description, its favourite mark, the
 * "ordered before" tag, the order modes it is limited to, and the add-to-cart stepper whose
 * changes go to the list's listener.
 */
public class SubCategoryMenuViewHolder extends MenuViewHolder implements MenuViewHolder.QuantityListener {
    public AppCompatTextView tvCustomize;
    public AppCompatTextView tvTitle;
    public AppCompatImageView ivItemImage;
    public FrameLayout flFav;
    public AppCompatTextView tvPrevious;
    public Group groupSize;
    public Group groupCrust;
    public Group groupDealsDayPromotion;
    public AddToCartView tvAddToCart;
    public SeeMoreTextView tvBevDescription;
    public AppCompatCheckBox ivFav;
    public AppCompatTextView tvPromotionTitle;
    public AppCompatTextView tvSlotDesc;
    public LinearLayout dealsChangeMode;
    public LinearLayout llModes;
    public AppCompatTextView tvPickup;

    /**
     * Receives every action from this row; it is fixed at construction and shared by all binds.
     */
    private final MenuAdapter.Listener listener;
    /**
     * Null until the first bind; the click handlers read item.category without a check, while
     * onQuantityChanged does check.
     */
    private PendingRequest item;
    /** The quantity the row shows, as last bound or changed. */
    private int quantity;

    public SubCategoryMenuViewHolder(@NonNull View itemView, MenuAdapter.Listener listener) {
        super(itemView);
        this.listener = listener;
        // Must come before the lines below, since they use the fields ButterKnife fills.
        ButterKnife.bind(this, itemView);
        // Stepper errors are only printed, so the subscription ends on an error and later changes
        // go unreported.
        tvAddToCart.getQuantityObservable().subscribe(event -> onQuantityChanged(event.peekContent()), Throwable::printStackTrace);
        tvAddToCart.setListener(this::onAddToCartClick);
        tvCustomize.setOnClickListener(v -> listener.onCustomizeClicked(item.category));
        ivItemImage.setOnClickListener(v -> listener.onProductDetailRequested(item.category));
        itemView.setOnClickListener(v -> listener.onProductSelected(item.category));
        // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or the layout
        // is pending.
        dealsChangeMode.setOnClickListener(v -> listener.onCountryChangeRequested(item.category, getAdapterPosition(), null));
    }

    public void bind(PendingRequest item, boolean highlighted) {
        this.item = item;
        ProductDbDto product = item.category;
        tvTitle.setText(product.getName());
        tvBevDescription.setText(product.shortDesc);
        Glide.with(ivItemImage).load(product.getImage()).placeholder(R.drawable.placeholder_bg)
                .error(R.drawable.placeholder_bg).into(ivItemImage);
        tvPrevious.setVisibility(product.isPreviouslyOrder ? View.VISIBLE : View.GONE);
        tvCustomize.setVisibility(hasOptions(product) ? View.VISIBLE : View.GONE);
        // These parts are hidden on every bind because holders are recycled and this class never
        // shows them.
        groupSize.setVisibility(View.GONE);
        groupCrust.setVisibility(View.GONE);
        groupDealsDayPromotion.setVisibility(View.GONE);
        tvSlotDesc.setVisibility(View.GONE);
        // A null or empty mode list means no restriction, so the mode-change strip is hidden.
        boolean limitedModes = product.mServiceModeList != null && !product.mServiceModeList.isEmpty();
        dealsChangeMode.setVisibility(limitedModes ? View.VISIBLE : View.GONE);
        if (limitedModes) {
            // A list of "Delivery" and "Pickup" shows as "Delivery, Pickup".
            tvPickup.setText(TextUtils.join(", ", product.mServiceModeList));
        }
        // Removing the listener first stops setChecked on a recycled row from reporting a toggle
        // for the old state.
        ivFav.setOnCheckedChangeListener(null);
        ivFav.setChecked(item.productTable != null && item.productTable.isFavorite());
        // Reads this.item when the toggle happens, so the report goes to the product bound at that
        // time.
        ivFav.setOnCheckedChangeListener((button, checked) -> listener.onFavoriteToggled(this.item, checked));
        // Resource 0 clears the highlight stroke left by an earlier bind.
        itemView.setBackgroundResource(highlighted ? R.drawable.tab_selected_stroke : 0);

        // One product can sit in several cart rows; quantities of 2 and 1 give a shown count of 3.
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

    /** Configurable and bundle products (deals among them) and sub-category deals are chosen on their detail. */
    public static boolean hasOptions(ProductDbDto product) {
        // Calling equalsIgnoreCase on the constants means a null type id simply counts as having
        // no options.
        return "configurable".equalsIgnoreCase(product.getTypeId()) || "bundle".equalsIgnoreCase(product.getTypeId())
                || "SUB_CATEGORY".equalsIgnoreCase(product.getTypeId());
    }

    /** The add pill: products with options open their detail; others get their first unit. */
    private void onAddToCartClick() {
        ProductDbDto product = item.category;
        if (hasOptions(product)) {
            // A copy of the cart rows is passed, so the listener cannot change item.carts.
            listener.onOptionsClicked(getAdapterPosition(), product, item.customization, carts(), null, null);
        } else {
            // If the stepper then publishes 1 while quantity is 0, onQuantityChanged forwards it
            // as an increase.
            tvAddToCart.setInitialQuantity(1);
        }
    }

    @Override
    public void onQuantityChanged(QuantityChange change) {
        // Dropping an unchanged quantity filters out the stepper echoing the value that bind just
        // set.
        if (item == null || change == null || change.getQuantity() == quantity) {
            return;
        }
        // Going from 2 to 3 reports increased as true; going from 3 to 1 reports it as false.
        // quantity is updated before the listener is called.
        boolean increased = change.getQuantity() > quantity;
        quantity = change.getQuantity();
        listener.onQuantityChanged(tvAddToCart, getAdapterPosition(), new QuantityChange(quantity, increased),
                item.category, item.customization, carts(), null, null);
    }

    private ArrayList<CartTable> carts() {
        // A null cart list becomes an empty copy, so listeners never receive null.
        return item.carts == null ? new ArrayList<>() : new ArrayList<>(item.carts);
    }
}
