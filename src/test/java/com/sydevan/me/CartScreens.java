package com.sydevan.me;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pizzahutapp.R;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** What the cart tests do on screen: add from the menu, open the cart, read and tap its rows. */
public final class CartScreens {

    private CartScreens() {
    }

    /** Adds one of each product with the menu rows' add button, in the category. */
    public static void addFromMenu(HomeActivity activity, String category, String... names) {
        for (String name : names) {
            int before = DealScreens.count("SELECT SUM(quantity) FROM t_cart");
            DealScreens.tapMenuRow(activity, category, name, R.id.tv_add_to_cart, R.id.tv_title);
            TestBackend.waitFor(() -> DealScreens.count("SELECT SUM(quantity) FROM t_cart") > before);
        }
    }

    /** Adds the pizza with its default choices from its product screen, opened from its menu row. */
    public static void addPizza(HomeActivity activity, String name) {
        int before = DealScreens.count("SELECT COUNT(*) FROM t_cart");
        ConfigurableProductDetailFragment detail = (ConfigurableProductDetailFragment) DealScreens.openFromMenuRow(activity, "Pizzas", name, R.id.tv_customize);
        TestBackend.waitFor(() -> detail.menuOptions != null);
        detail.tvAddToCart.performClick();
        TestBackend.waitFor(() -> DealScreens.count("SELECT COUNT(*) FROM t_cart") > before && DealScreens.shown(activity) == DealScreens.menu(activity));
    }

    /** Opens the cart from the menu's cart bar and waits for its first validation. */
    public static CartFragment openCart(HomeActivity activity) {
        MenuFragment menu = DealScreens.menu(activity);
        TestBackend.waitFor(() -> menu.ncvCart.getVisibility() == View.VISIBLE);
        menu.getView().findViewById(R.id.cl_view_cart).performClick();
        TestBackend.waitFor(() -> DealScreens.shown(activity) instanceof CartFragment);
        CartFragment cart = (CartFragment) DealScreens.shown(activity);
        TestBackend.waitFor(() -> cart.validationResponse != null);
        DealScreens.layout(activity);
        return cart;
    }

    /** The texts of the cart's list, row by row, each row's texts joined by " | ". */
    public static List<String> rows(HomeActivity activity, CartFragment cart) {
        List<String> rows = new ArrayList<>();
        RecyclerView list = cart.rvCart;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            DealScreens.layout(activity);
            List<String> texts = new ArrayList<>();
            collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    /** The view of the cart's row of the type (its layout's root id or a view in it). */
    public static View row(HomeActivity activity, CartFragment cart, int viewId) {
        RecyclerView list = cart.rvCart;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            DealScreens.layout(activity);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (row.getId() == viewId || row.findViewById(viewId) != null) {
                return row;
            }
        }
        throw new AssertionError("The cart has no such row");
    }

    /** Types the code in the coupon row and taps Apply, waiting for the validation with it. */
    public static void applyCoupon(HomeActivity activity, CartFragment cart, String code) {
        View coupon = row(activity, cart, R.id.et_coupon_code);
        ((TextView) coupon.findViewById(R.id.et_coupon_code)).setText(code);
        coupon.findViewById(R.id.tv_apply).performClick();
        TestBackend.waitFor(() -> cart.validationResponse != null && code.equals(cart.validationResponse.getUsedCouponCode()));
        ShadowLooper.idleMainLooper();
        DealScreens.layout(activity);
    }

    /** The texts of the dialog shown last, joined by " | ", or "" when it is not showing. */
    public static String dialogText() {
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return "";
        }
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return String.join(" | ", texts);
    }

    /** Taps the view of the dialog shown last. */
    public static void tapDialog(int viewId) {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
