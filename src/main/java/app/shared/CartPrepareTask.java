/*
 * Replaces the local cart with the server's validated cart when the server copy is newer and not
 * empty, logging a Firebase add_to_cart event for each item along the way. The repository converts
 * each item into a CartTable row, and the rows are collected and saved in one call after the loop.
 * Failures in the analytics part for an item are swallowed, so they do not stop the cart rebuild.
 */
package app.shared;

import android.os.Bundle;
import android.util.Log;

import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import io.reactivex.functions.Action;

public final class CartPrepareTask implements Action {
    public final CartRepository repository;
    public final CartValidationResModel cartResponse;
    public final String pageType;

    @Override
    public final void run() {
        // Runs only when the stored cart timestamp is strictly older than the response's and the
        // response has items. For example, local 1000 against server 2000 with 3 items rebuilds
        // the cart. An empty response leaves the local cart untouched even when it is newer.
        if (repository.dataManager.preferences.getCartUpdatedAt() < cartResponse.getCartUpdatedAt() && cartResponse.getItems().size() != 0) {
            // Clearing happens first, and the new rows reach storage only through the single save
            // after the loop.
            repository.clearCart();
            ArrayList<CartTable> cartTables = new ArrayList<>();
            int i;
            for (i = 0; i < cartResponse.getItems().size(); i = i + 1) {
                CartTable cartTable = new CartTable();
                repository.fillCartTable(cartTable, (JsonObject) cartResponse.getItems().get(i), false);
                cartTables.add(cartTable);
                String currencyUnit = AppPreferences.getInstance().getCurrency();
                try {
                    // Item Bundle
                    Bundle item = new Bundle();
                    item.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(cartTable.getProductId()));
                    item.putString(FirebaseAnalytics.Param.ITEM_NAME, cartTable.getName());
                    // Sub-category items take their category name from the parent id and all
                    // others from their own category id. The same rule picks item_list_name below.
                    if (cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                        String categoryName = AnalyticsEvents.getCategoryName(cartTable.getParentId());
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName);
                    } else {
                        String categoryName2 = AnalyticsEvents.getCategoryName(cartTable.getCatId());
                        item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName2);
                    }
                    item.putDouble(FirebaseAnalytics.Param.PRICE, cartTable.getSellingPrice());
                    item.putString(FirebaseAnalytics.Param.CURRENCY, currencyUnit);
                    item.putString(FirebaseAnalytics.Param.ITEM_CATEGORY2, cartTable.getProductTypeId());
                    item.putInt(FirebaseAnalytics.Param.QUANTITY, cartTable.getQuantity());
                    // Event Bundle
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("user_type", AnalyticsEvents.getUserType());
                    eventBundle.putString("page_type", pageType);
                    eventBundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyUnit);
                    // Only this one item's bundle goes under items, so each event describes one
                    // cart line.
                    eventBundle.putBundle("items", item);
                    eventBundle.putLong("item_list_id", cartTable.getCatId());
                    if (cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")) {
                        eventBundle.putString("item_list_name", AnalyticsEvents.getCategoryName(cartTable.getParentId()));
                    } else {
                        eventBundle.putString("item_list_name", AnalyticsEvents.getCategoryName(cartTable.getCatId()));
                    }
                    eventBundle.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                    // The event value is unit price times quantity, for example 4.5 × 3 = 13.5.
                    eventBundle.putDouble(FirebaseAnalytics.Param.VALUE, cartTable.getSellingPrice() * ((double) cartTable.getQuantity()));
                    eventBundle.putString("Method", "Reorder");

                    // Any exception while building or logging the event is caught and ignored, so
                    // the item is still added to the list that gets saved.
                    App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, eventBundle);
                } catch (Exception e) {
                    // ignore
                }
                // Analytics End
                Log.d("TAG", "prepareCart: ");
            }
            repository.saveCartItems(cartTables);
        }
    }

    public CartPrepareTask(CartRepository repository, CartValidationResModel cartValidationResModel, String str) {
        this.repository = repository;
        this.cartResponse = cartValidationResModel;
        this.pageType = str;
    }
}
