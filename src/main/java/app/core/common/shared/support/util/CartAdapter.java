/*
 * Flattens the cart into one list of typed rows and draws each kind with its own layout. update
 * rebuilds the rows from the cart lines, the coupon's first free item and trayItems; trayItems
 * must be set before update for its rows to appear. getItemViewType picks each row's type by its
 * class. onBindViewHolder draws lines through CartItemRenderer and draws the other rows itself.
 * The coupon row reports typed codes and Apply or Remove through Callback, which then asks the
 * screen to validate the cart again.
 */
package app.core.common.shared.support.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.ApplyCoupon;
import com.sydevan.me.data.model.CartBilling;
import com.sydevan.me.data.model.ExploreMenu;
import com.sydevan.me.data.model.suggestion.AddOnsCartItem;

import java.util.ArrayList;
import java.util.List;

import app.shared.CartViewModel;
import app.shared.StringUtils;

/**
 * The cart's list: its lines, the coupon's free item, then the rows below them (add-ons, explore
 * menu, coupon, bill) in the order the tray gives them.
 */
public class CartAdapter extends RecyclerView.Adapter<CartAdapter.RowHolder> {

    /**
     * View types are decided by each row's class in getItemViewType; TYPE_ITEM and TYPE_FREE_ITEM
     * share the product row layout.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FREE_ITEM = 1;
    private static final int TYPE_ADD_ONS = 2;
    private static final int TYPE_EXPLORE_MENU = 3;
    private static final int TYPE_COUPON = 4;
    private static final int TYPE_BILLING = 5;

    /** What the rows hand to the cart screen. */
    public interface Callback {
        /** Shows the offer of the applied coupon. */
        void applyDeal(int page);

        void trackCheckoutEvent(String eventName);

        void setCouponCode(String code);

        void requestCartRefresh();

        void onViewClicked(View view);
    }

    public final CartItemRenderer renderer;
    public final Callback callback;

    /** The rows below the cart's lines. */
    public List<Object> trayItems = new ArrayList<>();

    /**
     * The last validation answer: bindCoupon reads its coupon flag, and bindBilling reads its
     * amounts and VAT. When it is null, no coupon shows as applied and the bill is empty.
     */
    public CartValidationResModel validationResponse;
    /** The code the last validation used. */
    public String couponCode;
    /** The code entered on the coupon row. */
    public String enteredCode = "";
    public String couponNotes;
    public Float totalAmount;

    private List<CartTable> cartItems = new ArrayList<>();
    private AddOnsCartItem addOnsItem;
    private FreeItems freeItem;
    /**
     * The flattened rows actually shown, rebuilt on every update; adapter positions index into
     * this list.
     */
    private final List<Object> rows = new ArrayList<>();

    public CartAdapter(CartItemRenderer renderer, Callback callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    /** Takes the cart's lines and state and draws the list again. */
    public void update(List<CartTable> items, AddOnsCartItem addOnsItem, String code, CartValidationResModel validation,
                       FreeItems freeItem, CartViewModel.OrderInstructions instructions) {
        this.cartItems = items != null ? items : new ArrayList<>();
        this.addOnsItem = addOnsItem;
        this.validationResponse = validation;
        this.freeItem = freeItem;
        // A new code from the caller replaces the one on the coupon row, while a null code keeps
        // what the user has typed.
        if (code != null && !code.equals(enteredCode)) {
            enteredCode = code;
        }
        rows.clear();
        // An empty cart shows no rows at all, not even the tray's coupon or bill rows.
        if (cartItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        rows.addAll(cartItems);
        // Only the first free item is listed, even when the coupon gives several.
        if (freeItem != null && freeItem.getFreeItemDbDtoList() != null && !freeItem.getFreeItemDbDtoList().isEmpty()) {
            rows.add(freeItem.getFreeItemDbDtoList().get(0));
        }
        for (Object row : trayItems) {
            // A tray AddOnsCartItem is swapped for the one passed in, when there is one. Other
            // tray rows go in unchanged and in their given order.
            rows.add(row instanceof AddOnsCartItem && addOnsItem != null ? addOnsItem : row);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        Object row = rows.get(position);
        // Checks run in this order; a row of none of the first five classes falls through to
        // TYPE_BILLING.
        if (row instanceof CartTable) {
            return TYPE_ITEM;
        } else if (row instanceof ProductDbDto) {
            return TYPE_FREE_ITEM;
        } else if (row instanceof AddOnsCartItem) {
            return TYPE_ADD_ONS;
        } else if (row instanceof ExploreMenu) {
            return TYPE_EXPLORE_MENU;
        } else if (row instanceof ApplyCoupon) {
            return TYPE_COUPON;
        }
        return TYPE_BILLING;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_ADD_ONS:
                layout = R.layout.item_cart_add_ons;
                break;
            case TYPE_EXPLORE_MENU:
                layout = R.layout.item_cart_explore_menu;
                break;
            case TYPE_COUPON:
                layout = R.layout.item_cart_coupon;
                break;
            case TYPE_BILLING:
                layout = R.layout.item_cart_billing;
                break;
            default:
                layout = R.layout.item_cart_product;
        }
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Object row = rows.get(position);
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                renderer.bind(view, (CartTable) row);
                break;
            case TYPE_FREE_ITEM:
                renderer.bindFreeItem(view, (ProductDbDto) row);
                break;
            case TYPE_ADD_ONS:
                bindAddOns(view, (AddOnsCartItem) row);
                break;
            case TYPE_EXPLORE_MENU:
                view.setOnClickListener(callback::onViewClicked);
                break;
            case TYPE_COUPON:
                bindCoupon(holder, view);
                break;
            default:
                bindBilling(view);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    private void bindAddOns(View view, AddOnsCartItem item) {
        LinearLayout list = view.findViewById(R.id.ll_add_ons);
        // Rows are recycled, so names added earlier are removed before the names are added again.
        // Products without a name are skipped.
        list.removeAllViews();
        for (ProductDbDto product : item.getProducts()) {
            if (!StringUtils.isEmpty(product.getName())) {
                TextView name = new TextView(view.getContext());
                name.setText(product.getName());
                list.addView(name);
            }
        }
    }

    /**
     * An applied coupon shows its code, what it gives, its details and Remove; otherwise the code
     * entered and Apply, which has the cart validated with it.
     */
    private void bindCoupon(RowHolder holder, View view) {
        EditText etCode = view.findViewById(R.id.et_coupon_code);
        TextView tvApply = view.findViewById(R.id.tv_apply);
        TextView tvNotes = view.findViewById(R.id.tv_coupon_notes);
        TextView tvDetails = view.findViewById(R.id.tv_view_details);
        // A coupon counts as applied only when the validation says so and a code is known. For
        // example, couponApplied of 1 with an empty couponCode still shows the entry state.
        boolean applied = validationResponse != null && validationResponse.getCouponApplied() == 1 && !StringUtils.isEmpty(couponCode);
        // The old watcher is detached before setText. Otherwise setting the text would fire it and
        // report the shown code as typed, and a recycled row would gather watchers.
        if (holder.watcher != null) {
            etCode.removeTextChangedListener(holder.watcher);
        }
        etCode.setText(applied ? couponCode : enteredCode);
        etCode.setEnabled(!applied);
        tvApply.setText(applied ? R.string.remove : R.string.apply);
        tvNotes.setText(couponNotes);
        tvNotes.setVisibility(applied && !StringUtils.isEmpty(couponNotes) ? View.VISIBLE : View.GONE);
        tvDetails.setVisibility(applied ? View.VISIBLE : View.GONE);
        tvDetails.setOnClickListener(v -> callback.applyDeal(0));
        holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is trimmed and passed to the screen; it is also kept in enteredCode,
                // so it survives a rebind.
                enteredCode = s.toString().trim();
                callback.setCouponCode(enteredCode);
            }
        };
        etCode.addTextChangedListener(holder.watcher);
        // applied is captured at bind time, so the button acts on the state this row shows. Remove
        // clears the code and validates again without it.
        tvApply.setOnClickListener(v -> {
            if (applied) {
                enteredCode = "";
                callback.setCouponCode("");
                callback.requestCartRefresh();
            } else if (!StringUtils.isEmpty(enteredCode)) {
                callback.trackCheckoutEvent("ApplyCoupon");
                callback.setCouponCode(enteredCode);
                callback.requestCartRefresh();
            }
        });
    }

    /** The validation's amounts, the last one as the total with the VAT it includes. */
    private void bindBilling(View view) {
        LinearLayout list = view.findViewById(R.id.ll_bill_items);
        list.removeAllViews();
        // Old rows are cleared first, so the bill shows empty when there is no validation or no
        // amounts.
        if (validationResponse == null || validationResponse.getAmounts() == null) {
            return;
        }
        addBillRows(list, validationResponse.getAmounts(), validationResponse.getVat());
    }

    /** Adds a row per amount to the list (a subtraction with a minus), the last one as the total with the VAT it includes. */
    public static void addBillRows(LinearLayout list, List<Amount> amounts, Amount vatAmount) {
        LayoutInflater inflater = LayoutInflater.from(list.getContext());
        for (int i = 0; i < amounts.size(); i++) {
            Amount amount = amounts.get(i);
            // Only the last amount gets the total layout. For example, with subtotal, discount and
            // total, only the third is drawn as the total.
            boolean total = i == amounts.size() - 1;
            View line = inflater.inflate(total ? R.layout.layout_single_item_cart_billing_total : R.layout.layout_single_item_cart_billing, list, false);
            ((TextView) line.findViewById(R.id.tv_item_info)).setText(StringUtils.isEmpty(amount.getLabel()) ? amount.getType() : amount.getLabel());
            String value = CartItemRenderer.price(amount.getAmount());
            ((TextView) line.findViewById(R.id.tv_item_amount)).setText("subtract".equals(amount.getAction()) ? "-" + value : value);
            // The VAT line appears only on the total row, and only for a positive VAT amount.
            if (total && vatAmount != null && vatAmount.getAmount() > 0) {
                TextView vat = line.findViewById(R.id.tv_vat_info);
                vat.setVisibility(View.VISIBLE);
                vat.setText(list.getContext().getString(R.string.vat_format, vatAmount.getLabel(),
                        StringUtils.formatAmount(vatAmount.getAmount()), CartItemRenderer.currency()));
            }
            list.addView(line);
        }
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        /**
         * The watcher currently attached to this row's coupon field, kept so that a rebind can
         * detach it.
         */
        TextWatcher watcher;

        public RowHolder(View itemView) {
            super(itemView);
        }
    }
}
