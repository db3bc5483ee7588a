/*
 * Turns menu products, cart rows, categories, orders, stores and promotion media into Bundle
 * parameters and sends them as Firebase Analytics events through the shared App.firebaseAnalytics
 * instance. Each log method builds its own Bundle, often nesting an item Bundle under "items".
 * Shared helpers fill the common fields: getUserType reads login state from AppContainer,
 * getCategoryName maps ids to names through the menu cache, and AppPreferences supplies the
 * current menu id, currency and saved address. The cart, purchase, store and promotion loggers
 * wrap their work in try blocks that drop any exception, so a missing field means the event is not
 * sent rather than an error for the caller; the shorter loggers have no such guard. No state is
 * kept between calls, so the methods can be called in any order.
 */
package app.shared;

import android.os.Bundle;
import android.text.TextUtils;

import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.JSONObjectDecryptHelper;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.model.homeresponse.Medium;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Static-only helper whose methods read global singletons at call time, so the values logged
 * reflect whatever menu, login and address state is current when the event fires.
 */
public class AnalyticsEvents {

    /**
     * Logs add_to_cart for a plain menu product, with quantity fixed at 1 and the caller's price
     * used for both the item price and the event value.
     */
    public static void logAddToCart(ProductDbDto productDbDto, float price, String orderType, String pageType) {

        // Any exception, for example from a null product, ends the method without sending the
        // event.
        try {
                Bundle itemDetails = new Bundle();
                itemDetails.putString("item_id", String.valueOf(productDbDto.getId()));
                itemDetails.putString("item_name", productDbDto.getName());
                itemDetails.putString("item_category", getCategoryName(productDbDto.getCatId()));
                itemDetails.putDouble("price", price);
                // The orderType argument is what is sent under the currency key, both here and on
                // the event itself.
                itemDetails.putString("currency", orderType);
                itemDetails.putString("item_category2", productDbDto.getTypeId());
                itemDetails.putInt("quantity", 1);

                Bundle params = new Bundle();
                params.putString("user_type", getUserType());
                params.putString("page_type", pageType);
                params.putString("currency", orderType);
                params.putBundle("items", itemDetails);
                // item_list_id is the raw category id, while item_list_name below is its resolved
                // name; for id 12 with no cached name, both carry 12.
                params.putLong("item_list_id", productDbDto.getCatId());
                params.putString("item_list_name", getCategoryName(productDbDto.getCatId()));
                params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                params.putDouble("value", price);
                params.putString("Method", "Manual");

                // All four add-to-cart methods send this same event name and differ only in how
                // they fill the item.
                App.firebaseAnalytics.logEvent("add_to_cart", params);
         } catch (Exception ignored) {

        }
    }

    /**
     * Same event as logAddToCart, but for a row already in the cart, taking the price from the
     * row's selling price rather than from a parameter.
     */
    public static void logAddCartTableToCart(CartTable cartTable,  String orderType, String pageType) {

        try {

            Bundle itemDetails = new Bundle();
            itemDetails.putString("item_id", String.valueOf(cartTable.getId()));
            itemDetails.putString("item_name", cartTable.getName());
            // Rows whose product type is SUB_CATEGORY, in any letter case, are named after their
            // parent category and other rows after their own category; a null product type throws
            // and the event is dropped.
            if (cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY"))
                itemDetails.putString("item_category", getCategoryName(cartTable.getParentId()));
            else
                itemDetails.putString("item_category", getCategoryName(cartTable.getCatId()));
            itemDetails.putDouble("price", cartTable.getSellingPrice());
            itemDetails.putString("currency", orderType);
            itemDetails.putString("item_category2", cartTable.getProductTypeId());
            itemDetails.putInt("quantity", 1);

            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("page_type", pageType);
            params.putString("currency", orderType);
            params.putBundle("items", itemDetails);
            // The list id stays the row's own category id even for SUB_CATEGORY rows, so for such
            // a row the id and the list name can refer to different categories.
            params.putLong("item_list_id", cartTable.getCatId());
            if (cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY"))
                params.putString("item_list_name", getCategoryName(cartTable.getParentId()));
            else
                params.putString("item_list_name", getCategoryName(cartTable.getCatId()));
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            params.putDouble("value", cartTable.getSellingPrice());
            params.putString("Method", "Manual");

            App.firebaseAnalytics.logEvent("add_to_cart", params);
        } catch (Exception ignored) {

        }
    }

    /**
     * Logs adding a whole category model to the cart, treating it as one item whose type is fixed
     * as SUB_CATEGORY.
     */
    public static void logAddCategoryToCart(CategoryModel categoryModel, float price, String orderType, String pageType) {

        try {

            Bundle itemDetails = new Bundle();
            itemDetails.putString("item_id", String.valueOf(categoryModel.getId()));
            itemDetails.putString("item_name", categoryModel.getName());
            // The item category comes from the parent id, while item_list_name below is the
            // model's own name, so both levels appear in the event.
            itemDetails.putString("item_category", getCategoryName(categoryModel.getParentId()));
            itemDetails.putDouble("price", price);
            itemDetails.putString("currency", orderType);
            itemDetails.putString("item_category2", "SUB_CATEGORY");
            itemDetails.putInt("quantity", 1);

            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("page_type", pageType);
            params.putBundle("items", itemDetails);
            params.putString("currency", orderType);
            params.putLong("item_list_id", categoryModel.getParentId());
            params.putString("item_list_name", categoryModel.getName());
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            params.putDouble("value", price);
            params.putString("Method", "Manual");

            App.firebaseAnalytics.logEvent("add_to_cart", params);
        } catch (Exception ignored) {

        }

    }

    /**
     * The price comes from the customization when one is given, otherwise from the product's
     * special price when positive, else its original price. For example, with no customization,
     * special price 0 and original 12.5 the price is 12.5, and with special price 9 it is 9.
     */
    public static void logAddCustomizedToCart(ProductDbDto productDbDto,
                                              CustomizationTable customizationbase,
                                              String orderType, String pageType, String currentMenuId) {

        try {

            float price = customizationbase == null ? (productDbDto.getSpecialPrice() > 0 ? productDbDto.getSpecialPrice() :
                    productDbDto.getOriginalPrice()) :
                    customizationbase.getSellingPrice();
            Bundle itemDetails = new Bundle();
            itemDetails.putString("item_id", String.valueOf(productDbDto.getId()));
            itemDetails.putString("item_name", productDbDto.getName());
            // A category id of 0 or less falls back to the parent id, so a product with catId 0
            // and parentId 7 is filed under category 7's name.
            itemDetails.putString("item_category", getCategoryName(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId()));
            itemDetails.putDouble("price", price);
            itemDetails.putString("currency", orderType);
            itemDetails.putString("item_category2", productDbDto.getTypeId());
            itemDetails.putInt("quantity", 1);

            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("page_type", pageType);
            params.putBundle("items", itemDetails);
            params.putString("currency", orderType);
            // Unlike the category name, the list id uses catId as is, even when it is 0.
            params.putLong("item_list_id", productDbDto.getCatId());
            // A non-empty currentMenuId replaces the category name in item_list_name; null or
            // empty uses the name.
            if (StringUtils.isEmpty(currentMenuId))
                params.putString("item_list_name", getCategoryName(productDbDto.getCatId() > 0 ? productDbDto.getCatId() : productDbDto.getParentId()));
            else
                params.putString("item_list_name", currentMenuId);
            params.putDouble("value", price);
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            params.putString("Method", "Manual");

            App.firebaseAnalytics.logEvent("add_to_cart", params);
        } catch (Exception ignored) {

        }

    }

    /**
     * Logs select_item when a product is chosen, including its selected configurable options; the
     * orderType argument is sent under "action", and the currency comes from preferences instead.
     */
    public static void logSelectItem(ProductDbDto productItem,
                                     CustomizationTable productPriceModifier,
                                     String orderType,
                                     int curMenuId,
                                     String currentMenuId){
        try {

            // Without a price modifier the product's getSpecialOriginalPrice value is used; with
            // one, the modifier's selling price.
            float price = productPriceModifier == null ? productItem.getSpecialOriginalPrice() :
                    productPriceModifier.getSellingPrice();
            Bundle itemDetails = new Bundle();
            itemDetails.putString("item_id", String.valueOf(productItem.getId()));
            itemDetails.putString("item_name", productItem.getName());
            itemDetails.putDouble("price", price);
            itemDetails.putString("currency", AppPreferences.getInstance().getCurrency());
            itemDetails.putString("item_category", getCategoryName(productItem.getCatId() > 0 ? productItem.getCatId() : productItem.getParentId()));
            itemDetails.putString("item_category2", productItem.getTypeId());
            // Adds item_category3 and item_category4 for configurable products; other product
            // types gain no extra keys.
            addConfigurableOptions(itemDetails, productItem);

            Bundle params = new Bundle();
            params.putBundle("items", itemDetails);
            // A menu id of 0 leaves item_list_id out of the event rather than sending "0".
            if(curMenuId!=0)
                params.putString("item_list_id", String.valueOf(curMenuId));
            if (StringUtils.isEmpty(currentMenuId))
                params.putString("item_list_name", getCategoryName(productItem.getCatId() > 0 ? productItem.getCatId() : productItem.getParentId()));
            else
                params.putString("item_list_name", currentMenuId);
            params.putString("user_type", getUserType());
            params.putString("action", orderType);
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            // value repeats the chosen price, so the event carries it at both the item and event
            // level.
            params.putDouble("value", price);

            App.firebaseAnalytics.logEvent("select_item", params);

        } catch (Exception ignored) {

        }

    }

    /**
     * Logs remove_from_cart to Firebase and then reports the same removal through
     * NetworkUtils.trackRemoveFromCart; a null row returns before either.
     */
    public static void logRemoveFromCart(CartTable cartTable, int previousQty, String pageType ) {

        if(cartTable == null) return;
        try {
            Bundle itemDetails = new Bundle();
            // Here the id is the row's product id, not the row id that logAddCartTableToCart
            // sends.
            itemDetails.putString("item_id", String.valueOf(cartTable.getProductId()));
            itemDetails.putString("item_name", cartTable.getName());
            itemDetails.putString("item_category", getCategoryName(cartTable.getProductTypeId().equalsIgnoreCase("SUB_CATEGORY")? cartTable.getParentId():cartTable.getCatId()));
            itemDetails.putDouble("price", cartTable.getSellingPrice());
            itemDetails.putString("item_category2", cartTable.getProductTypeId());
            // When previousQty equals the row's current quantity, the whole previous quantity is
            // reported, otherwise 1. For example, previousQty 3 with quantity 3 gives 3, while
            // previousQty 3 with quantity 2 gives 1.
            itemDetails.putInt("quantity", previousQty == cartTable.getQuantity()? previousQty:1);
            itemDetails.putInt("index", 1);

            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("page_type", pageType);
            params.putBundle("items", itemDetails);
            // Currency here comes from preferences, not from a caller argument as in the add
            // events.
            params.putString("currency", AppPreferences.getInstance().getCurrency());
            params.putDouble("value", cartTable.getSellingPrice());
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());

            App.firebaseAnalytics.logEvent("remove_from_cart", params);

            // Runs only after the Firebase event was sent, since an exception there skips this
            // call; it passes previousQty unchanged, not the quantity chosen above.
            NetworkUtils.trackRemoveFromCart(cartTable.getName(),
                    cartTable.getProductId(),
                    cartTable.getCatId(),
                    cartTable.getSellingPrice(),
                    AppPreferences.getInstance().getCurrency(),
                    previousQty);

        } catch (Exception ignored) {

        }

    }

    /**
     * Logs purchase for a finished order, with one item Bundle per order line plus order-level
     * value, tax, payment, store and order-type fields.
     */
    public static void logPurchase(OrderInfo orderInfo, String orderType, String coupon) {

        try {
            // The paid value is the amount of the last entry in the order's amount list, so
            // amounts 40, 5 and 45 give 45; a null or empty list leaves it 0.
            float pricePaid = 0;
            if (orderInfo.getAmount() != null && orderInfo.getAmount().size() > 0)
                pricePaid = orderInfo.getAmount().get(orderInfo.getAmount().size() - 1).getAmount();
            // j always equals i, because both start at 0 and rise once per pass; j also sets the
            // 1-based index, so the third item gets index 3.
            int j = 0;
            // The array is sized to the order's item count up front, so an item that throws keeps
            // a null entry in its slot.
            Bundle[] items = new Bundle[orderInfo.getItems().size()];
            JSONObjectDecryptHelper instance = JSONObjectDecryptHelper.getInstance();

            for (int i = 0; i < orderInfo.getItems().size(); ++i) {
                // An item that fails to convert is skipped, the rest are still logged
                try {
                    Bundle itemDetails = new Bundle();
                    // Each order item is read as a Gson JsonObject through
                    // JSONObjectDecryptHelper; an item of another type throws ClassCastException
                    // and is skipped.
                    itemDetails.putString("item_id", String.valueOf(instance.getProductId((JsonObject) orderInfo.getItems().get(j))));
                    itemDetails.putLong("quantity", instance.getQuantity((JsonObject) orderInfo.getItems().get(j)));
                    itemDetails.putString("item_name", instance.getName((JsonObject) orderInfo.getItems().get(j)));
                    itemDetails.putString("item_category", getCategoryName(instance.getCatId((JsonObject) orderInfo.getItems().get(j))));
                    itemDetails.putString("item_category2", String.valueOf(instance.getProductTypeId((JsonObject) orderInfo.getItems().get(j))));
                    // item_brand is the same fixed string on every purchased item.
                    itemDetails.putString("item_brand", "PHD");
                    // The unit price is the price divided by the quantity when more than one was
                    // bought, so price 30 with quantity 3 gives 10; a quantity of 1 or less sends
                    // the price as is, which also avoids dividing by 0.
                    itemDetails.putDouble("price", instance.getQuantity((JsonObject) orderInfo.getItems().get(j)) > 1 ? instance.getPrice((JsonObject) orderInfo.getItems().get(j)) / instance.getQuantity((JsonObject) orderInfo.getItems().get(j)) : instance.getPrice((JsonObject) orderInfo.getItems().get(j)));
                    itemDetails.putString("currency", orderType);
                    itemDetails.putLong("index", j + 1);
                    items[i] = itemDetails;
                } catch (Exception ignored) {
                }
                ++j;
            }

            Bundle params = new Bundle();
            SavedAddress savedAddress = AppPreferences.getInstance().getSavedAddress();
            // Items go in as a Parcelable array of Bundles rather than the single nested Bundle
            // used by the add_to_cart events.
            params.putParcelableArray("items", items);

            String paymentMode = "";
            // The payment type is the payment name, or an empty string when the payment or its
            // name is missing.
            if(orderInfo.getPayment() != null && !StringUtils.isEmpty(orderInfo.getPayment().getName())){
                paymentMode = orderInfo.getPayment().getName();
            }
            params.putString("payment_type",paymentMode );
            params.putString("transaction_id", orderInfo.getId());
            // affiliation is the store id as text, so the order must carry a store or the whole
            // event is dropped.
            params.putString("affiliation", String.valueOf(orderInfo.getStore().getStoreId()));
            params.putDouble("value", pricePaid);
            params.putString("currency", orderType);
            params.putString("coupon", coupon == null? "":coupon);
            // tax is the VAT amount as text and likewise needs a VAT entry on the order.
            params.putString("tax", String.valueOf(orderInfo.getVat().getAmount()));
            params.putString("user_type", getUserType());
            // With no order type this is empty. For an address of type PICKUP, subtype STORE gives
            // "PICKUP" and any other subtype is sent as is; in every other case the order's own
            // type is sent.
            params.putString("OrderType",orderInfo.getOrderType() != null? (
                  orderInfo.getAddress() != null && orderInfo.getAddress().type.equalsIgnoreCase("PICKUP") ?
                  orderInfo.getAddress().subType.equalsIgnoreCase("STORE")? "Pickup".toUpperCase(Locale.ROOT)
                          : orderInfo.getAddress().subType : orderInfo.getOrderType()):"");
            // Shipping comes from the amount-list entry of type SHIPPING, read through
            // AmountUtils.
            params.putString("shipping_charges", AmountUtils.getAmountByType(orderInfo.getAmount(), "SHIPPING"));
            params.putString("Store_Name", orderInfo.getStore() != null? orderInfo.getStore().getName():"");

            // Store_ID prefers the saved store's id, then the saved address id; with neither, the
            // key is left out.
            if (savedAddress != null && savedAddress.getStore() != null) {
                params.putString("Store_ID",savedAddress.getStore().getStoreId()+"" );
            } else if (savedAddress != null && savedAddress.getAddress() != null) {
                params.putString("Store_ID",savedAddress.getAddress().id+"" );
            }
            
            params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
            // Any positive advance time marks the order as Future, and 0 or less as Current.
            params.putString("Order_type2", orderInfo.getAdvanceTime() > 0 ? "Future":"Current");

            App.firebaseAnalytics.logEvent("purchase", params);
        } catch (Exception ignored) {

        }

    }

    /**
     * EventAction is "410" when updateType equals "Force", ignoring case, and empty otherwise;
     * EventLabel is fixed text. There is no try block, so a null updateType throws to the caller.
     */
    public static void logAppUpdateNotification(String updateType) {
        Bundle params = BundleUtils.bundleOf("EventCategory", updateType);
        params.putString("EventAction", updateType.equalsIgnoreCase("Force")
                ? "410" : "");
        params.putString("EventLabel", "5.0.1");
        App.firebaseAnalytics.logEvent("AppUpdateNotification", params);
    }

    /**
     * Same shape as logAppUpdateNotification for a click: action 1 gives "410", and any other
     * value gives an empty EventAction.
     */
    public static void logAppUpdateClick(int action, String category) {
        Bundle params = BundleUtils.bundleOf("EventCategory", category);
        params.putString("EventAction", action == 1 ? "410" : "");
        params.putString("EventLabel", "5.0.1");
        App.firebaseAnalytics.logEvent("AppUpdateClick", params);
    }

    /**
     * Both durations are sent as decimal strings, not numbers; failures are printed rather than
     * rethrown.
     */
    public static void logPageLoadTime(long apiResponseTime,
                                       long apiResponseTimeDisplay,
                                       String beacon) {
        try {
            Bundle params = new Bundle();
            params.putString("api_response_time", String.valueOf(apiResponseTime));
            params.putString("full_page_load_time", String.valueOf(apiResponseTimeDisplay));
            params.putString("page_name", beacon);
            App.firebaseAnalytics.logEvent("Page_Load_Time", params);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The languageCode argument is used as the user property name and productListNameEn as its
     * value, and the same two strings are then sent as prev_language and selected_language.
     */
    public static void logLanguageSelection(String languageCode, String productListNameEn) {
        App.firebaseAnalytics.setUserProperty(languageCode, productListNameEn);
        Bundle params = new Bundle();
        params.putString("prev_language", languageCode);
        params.putString("selected_language", productListNameEn);
        App.firebaseAnalytics.logEvent("language_selection", params);
    }

    public static void logViewAllClick(String sectionName) {
        Bundle bundle = new Bundle();
        // Only space characters are removed, so "Top Deals" gives "ViewAll_TopDeals", and null or
        // empty gives "ViewAll_".
        sectionName = "ViewAll_" + (StringUtils.isEmpty(sectionName) ?
                "" :
                sectionName.replace(" ", ""));
        bundle.putString("section_name", sectionName);
        App.firebaseAnalytics.logEvent("view_all_click", bundle);
    }

    public static void logCountrySwitch(String nameEn,
                                        String nameEn1,
                                        String menuId,
                                        String newMenuId) {
        try {
            Bundle params = new Bundle();
            params.putString("SwitchFrom", nameEn);
            params.putString("SwitchTo", nameEn1);
            params.putString("menu_id_from", menuId);
            params.putString("menu_id_to", newMenuId);
            App.firebaseAnalytics.logEvent("country_switch", params);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Each group of product or variant keys is added only when its source object is present, while
     * the switch and page keys are always sent, possibly with null values.
     */
    public static void logVariantSwitch(String switchFrom,
                                        String switchto,
                                        ProductDbDto productDbDto,
                                        ConfigurableProductOption productPriceModifier,
                                        String setType) {
        Bundle params = new Bundle();
        if (productDbDto != null) {
            params.putString("parent_product_name", productDbDto.getName());
            params.putString("parent_product_id", String.valueOf(productDbDto.getId()));
        }
        if (productPriceModifier != null) {
            params.putString("variantiontype", productPriceModifier.getSubtitle());
            params.putString("item_name", productPriceModifier.getTitle());
            params.putString("item_id", String.valueOf(productPriceModifier.getId()));
        }
        params.putString("SwitchFrom", switchFrom);
        params.putString("SwitchTo", switchto);
        params.putString("page_type", setType);
        App.firebaseAnalytics.logEvent("switch_variant", params);
    }

    public static void logLoginAttempt(String language, String auth) {
        // The first argument is sent under "method" and the second under "language".
        Bundle params = BundleUtils.bundleOf("method", language, "language", auth);
        App.firebaseAnalytics.logEvent("login_attempt", params);
    }

    public static void logLoginSuccess(String lan, String lciNum) {
        Bundle params = BundleUtils.bundleOf("method", lan, "language", lciNum);
        App.firebaseAnalytics.logEvent("login_success", params);
    }

    public static void logLoginFailure(String lan, String english, String message) {
        Bundle params = BundleUtils.bundleOf("method", lan, "language", english);
        // Login failure sends the same two keys as success, plus the message under ErrorCode.
        params.putString("ErrorCode", message);
        App.firebaseAnalytics.logEvent("login_failure", params);
    }

    public static void logErrorTracking(String pageType, String errorName, String errorMessage) {
        Bundle params = BundleUtils.bundleOf("page_type", pageType, "error_message", errorMessage);
        params.putString("error_name", errorName);
        App.firebaseAnalytics.logEvent("error_tracking", params);
    }

    /**
     * Logs store_selection_success; a null store still sends the event, with empty area and
     * latlong.
     */
    public static void logStoreSelectionSuccess(Store selectedStore1, String url, String address_no) {
        String latLng = "";
        String areaName = "";
        try {
            if (selectedStore1 != null) {
                // Coordinates are joined with no separator, so latitude 25.2 and longitude 55.3
                // give "lat:25.2long:55.3"; a store with no location throws and nothing is logged.
                latLng = "lat:" + selectedStore1.getLocation().getLatitude() + "long:" + selectedStore1.getLocation().getLongitude();
                // The area is the localized address, or the localized name when the address is
                // null or empty.
                areaName = StringUtils.isEmpty(selectedStore1.getLocalizedAddress()) ? selectedStore1.getLocalizedName() : selectedStore1.getLocalizedAddress();
            }
            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("area", areaName);
            params.putString("selection_method", url);
            // pre_selected is true on every call.
            params.putBoolean("pre_selected", true);
            params.putString("order_type", address_no);
            params.putString("latlong", latLng);
            App.firebaseAnalytics.logEvent("store_selection_success", params);
        } catch (Exception e1) {
        }
    }

    /**
     * Sends the same fields as logStoreSelectionSuccess under the event name
     * Store_selection_failure, building latlong with a StringBuilder in the same format.
     */
    public static void logStoreSelectionFailure(Store selectedStore, String selectionMethod, String orderType) {
        String latlong = "";
        String areaName = "";
        try {
            if (selectedStore != null) {
                latlong = new StringBuilder()
                        .append("lat:")
                        .append(selectedStore.getLocation().getLatitude())
                        .append("long:")
                        .append(selectedStore.getLocation().getLongitude())
                        .toString();
                areaName = StringUtils.isEmpty(selectedStore.getLocalizedAddress()) ? selectedStore.getLocalizedName() : selectedStore.getLocalizedAddress();
            }
            Bundle params = new Bundle();
            params.putString("user_type", getUserType());
            params.putString("area", areaName);
            params.putString("selection_method", selectionMethod);
            params.putBoolean("pre_selected", true);
            params.putString("order_type", orderType);
            params.putString("latlong", latlong);
            App.firebaseAnalytics.logEvent("Store_selection_failure", params);
        } catch (Exception e1) {
        }
    }

    public static void logOrderReview(int rating, String orderId) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putInt("star_count", rating);
        App.firebaseAnalytics.logEvent("order_review", params);
    }

    public static void logReorderClick(String orderId, String pageType) {
        Bundle params = BundleUtils.bundleOf("page_type", pageType, "Order_id", orderId);
        App.firebaseAnalytics.logEvent("Reorder_Click", params);
    }

    /**
     * Logs the chosen delivery method under an event name given by the caller, so one method
     * serves several event names; a null address returns without logging.
     */
    public static void logDeliveryMethod(SavedAddress selectedSavedAddress, String name) {
        try {
            String addressType = "";
            int storeId = 0;
            String storeName = "";
            if (selectedSavedAddress == null) return;
            // Delivery type 2 needs an address and reads its id and name; types 1, 4 and 5 need a
            // store and read its id and localized name. Any other combination sends an empty
            // order_type, store_id 0 and an empty store name.
            if (selectedSavedAddress.getDeliveryType() == 2 && selectedSavedAddress.getAddress() != null) {
                addressType = "DELIVERY";
                storeId = selectedSavedAddress.getAddress().id;
                storeName = selectedSavedAddress.getAddress().name;
            } else if (selectedSavedAddress.getDeliveryType() == 1 && selectedSavedAddress.getStore() != null) {
                addressType = "PICKUP";
                storeId = selectedSavedAddress.getStore().getStoreId();
                storeName = selectedSavedAddress.getStore().getLocalizedName();
            } else if (selectedSavedAddress.getDeliveryType() == 4 && selectedSavedAddress.getStore() != null) {
                addressType = "DINEIN";
                storeId = selectedSavedAddress.getStore().getStoreId();
                storeName = selectedSavedAddress.getStore().getLocalizedName();
            } else if (selectedSavedAddress.getDeliveryType() == 5 && selectedSavedAddress.getStore() != null) {
                addressType = "DRIVETHRU";
                storeId = selectedSavedAddress.getStore().getStoreId();
                storeName = selectedSavedAddress.getStore().getLocalizedName();
            }

            Bundle params = new Bundle();
            params.putString("order_type", addressType);
            params.putInt("store_id", storeId);
            params.putString("store_name", storeName);
            App.firebaseAnalytics.logEvent(name, params);
        } catch (Exception e) {
        }
    }

    /**
     * Only sets a user property; no event is logged.
     */
    public static void logSelectCountry(String countryname) {
        App.firebaseAnalytics.setUserProperty("select_country", countryname);
    }

    // Long messages are split over several parameters
    public static void logToastMessage(String page_type, String message, String language) {
        // A null or empty message sends nothing.
        try {
            if (!StringUtils.isEmpty(message)) {
                Bundle params = new Bundle();
                params.putString("page_type", page_type);
                // Message keeps the first 100 characters, or the whole message if it is shorter.
                params.putString("Message", message.substring(0, Math.min(message.length(), 100)));
                // Substring ends are exclusive, so a 150-character message gives Message = indices
                // 0 to 99 and error_name_tail_1 = indices 100 to 149; a 101-character message
                // gives tail_1 = index 100 only.
                if (message.length() > 100)
                    params.putString("error_name_tail_1", message.substring(100, message.length() < 200 ? message.length() : 200));
                // For a 250-character message error_name_tail_2 holds indices 200 to 249, and
                // tail_1 stops at index 199; nothing past index 299 is ever sent.
                if (message.length() > 200)
                    params.putString("error_name_tail_2", message.substring(200, message.length() < 300 ? message.length() : 300));
                params.putString("Language", language);
                App.firebaseAnalytics.logEvent("toast_message", params);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Logs view_promotion for a banner at a given slot; a null media item sends nothing.
     */
    public static void logViewPromotion(Medium mediaItem, int position) {
        if (mediaItem != null) {
            String promotionName = "";
            try {
                if (!TextUtils.isEmpty(mediaItem.getMediaUrl())) {
                    // The promotion name is the last segment of the media URL's path, so a path of
                    // /media/summer.jpg gives "summer.jpg", and query text is not part of the
                    // path. A URL that fails to parse prints the trace and leaves the name empty,
                    // but the second try block still sends the event.
                    promotionName = Paths.get(new URI(mediaItem.getMediaUrl()).getPath()).getFileName().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Bundle params = new Bundle();
                // The promotion id is the action id as text, or empty when the media has no
                // action.
                params.putString("promotion_id", mediaItem.getAction() != null ? mediaItem.getAction().getId() + "" : "");
                params.putInt("promotion_slot", position);
                params.putString("promotion_name", promotionName);
                params.putString("user_type", getUserType());
                params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                App.firebaseAnalytics.logEvent("view_promotion", params);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Category and action are always set; the label, store and deep link are added only when
     * present.
     */
    public static void logScanQr(String menuLink, String scanMessage, String action, int storeId, String link) {
        Bundle params = BundleUtils.bundleOf("EventCategory", menuLink, "EventAction", action);

        if (!StringUtils.isEmpty(scanMessage))
            params.putString("EventLabel", scanMessage);
        if (storeId != 0)
            params.putInt("StoreDetails", storeId);
        if (!StringUtils.isEmpty(link))
            params.putString("Deeplink", link.length() >= 100 ? link.substring(0, 98) : link);

        App.firebaseAnalytics.logEvent("ScanQR", params);
    }

    /**
     * Returns "PICKUP" for subtype STORE in any letter case and the subtype unchanged otherwise,
     * the same mapping used inside logPurchase; a null subtype throws.
     */
    public static String getOrderType(Store selectedStore1) {
        if (selectedStore1.getAddressSubType().equalsIgnoreCase("STORE")) {
            return "Pickup".toUpperCase(Locale.ROOT);
        } else {
            return selectedStore1.getAddressSubType();
        }
    }

    /** The store changed to one with another menu and the cart was emptied. */
    public static void resetAnalytics() {
        // Category and label are fixed, so every purge event carries the same parameters.
        App.firebaseAnalytics.logEvent("cartPurge", BundleUtils.bundleOf("EventCategory", "cartPurge", "EventLabel", "switchedStore"));
    }

    /**
     * Pass-through for events this class has no builder for; params go to Firebase as given.
     */
    public static void logEvent(String event, Bundle params) {
        App.firebaseAnalytics.logEvent(event, params);
    }

    /**
     * Looks the id up in the menu cache's name map; when the map is null or lacks the id, the id
     * itself is returned as text, so 42 gives "42". Every item_category and item_list_name built
     * in this class goes through here.
     */
    public static String getCategoryName(int categoryId) {
        HashMap<Integer, String> categoryNames = AppContainer.getInstance().menuCache.categoryNames;
        if (categoryNames != null && categoryNames.containsKey(categoryId)) {
            return categoryNames.get(categoryId);
        }
        return "" + categoryId;
    }

    public static void logOrderTrack(String s, String orderID) {
        Bundle params = BundleUtils.bundleOf("EventLabel", s, "order_id", orderID);
        App.firebaseAnalytics.logEvent("order_track", params);
    }

    /**
     * actionCode is sent as an int under EventAction, unlike the update events, which send
     * EventAction as a string.
     */
    public static void logApiError(int actionCode, String areaName, String msg) {
        Bundle params = new Bundle();
        params.putInt("EventAction", actionCode);
        params.putString("EventCategory", areaName);
        params.putString("EventLabel", msg);
        App.firebaseAnalytics.logEvent("ApiError", params);
    }

    /**
     * selection is added only when non-empty; action is always sent.
     */
    public static void logHomeNavigation(String trackingStateName, String selectedMiscText) {
        Bundle bundle = BundleUtils.bundleOf("action", trackingStateName);
        if (!StringUtils.isEmpty(selectedMiscText))
            bundle.putString("selection", selectedMiscText);
        App.firebaseAnalytics.logEvent("home_screen_left_navigation", bundle);
    }

    /**
     * Uses the same name, id and slot logic as logViewPromotion, but sends select_promotion.
     */
    public static void logSelectPromotion(Medium mediaItem, int pos) {
        if (mediaItem != null) {
            String promotionName = "";
            try {
                if (!TextUtils.isEmpty(mediaItem.getMediaUrl())) {
                    promotionName = Paths.get(new URI(mediaItem.getMediaUrl()).getPath()).getFileName().toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Bundle params = new Bundle();
                params.putString("promotion_id", mediaItem.getAction() != null ? mediaItem.getAction().getId() + "" : "");
                params.putString("promotion_name", promotionName);
                params.putInt("promotion_slot", pos);
                params.putString("user_type", getUserType());
                params.putString("current_menu_id", AppPreferences.getInstance().getMenuId());
                App.firebaseAnalytics.logEvent("select_promotion", params);
            } catch (Exception e1) {
            }
        }
    }

    /**
     * Appends each instruction's text followed by a comma, including after the last, so "No
     * onions" and "Extra sauce" give "No onions,Extra sauce,"; a null or empty list gives "".
     */
    public static String joinInstructions(List<Instructions> instructions) {
        StringBuilder str = new StringBuilder();
        if (instructions != null && instructions.size() > 0) {
            for (Instructions i : instructions) {
                str.append(i.getInstructionText());
                str.append(",");
            }
        }
        return str.toString();
    }

    /**
     * Only products whose type is "configurable", in any letter case, get keys. A selected option
     * in the first option group goes to item_category3, and a selected option in any later group
     * goes to item_category4. Each later put overwrites, so with three groups the third group's
     * selection ends up in item_category4, and within one group the last selected option wins.
     */
    public static void addConfigurableOptions(Bundle itemDetails, ProductDbDto productItem) {
        if (productItem.getTypeId().equalsIgnoreCase("configurable")) {
            List<ConfigurableProductOption> configurableProductOptions = productItem.getConfigurableProductOptions();
            if (configurableProductOptions != null) {
                for (int i = 0; i < configurableProductOptions.size(); i++) {
                    ConfigurableProductOption configurableProductOption = configurableProductOptions.get(i);
                    if (configurableProductOption != null && configurableProductOption.getOptions() != null) {
                        for (int j = 0; j < configurableProductOption.getOptions().size(); j++) {
                            Option option = configurableProductOption.getOptions().get(j);
                            if (option != null && option.getIsSelected() == 1) {
                                if (i == 0) {
                                    itemDetails.putString("item_category3", option.getTitle());
                                } else {
                                    itemDetails.putString("item_category4", option.getTitle());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the same rules as addConfigurableOptions to a ProductLinks entry instead of a
     * product.
     */
    public static void addProductLinkOptions(Bundle itemDetails, ProductLinks productItem) {
        if (productItem.getTypeId().equalsIgnoreCase("configurable")) {
            List<ConfigurableProductOption> configurableProductOptions = productItem.getConfigurableProductOptions();
            if (configurableProductOptions != null) {
                for (int i = 0; i < configurableProductOptions.size(); i++) {
                    ConfigurableProductOption configurableProductOption = configurableProductOptions.get(i);
                    if (configurableProductOption != null && configurableProductOption.getOptions() != null) {
                        for (int j = 0; j < configurableProductOption.getOptions().size(); j++) {
                            Option option = configurableProductOption.getOptions().get(j);
                            if (option != null && option.getIsSelected() == 1) {
                                if (i == 0) {
                                    itemDetails.putString("item_category3", option.getTitle());
                                } else {
                                    itemDetails.putString("item_category4", option.getTitle());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns Registered only when the user is logged in and the user state is 0; a logged-in user
     * with any other state counts as Guest.
     */
    public static String getUserType() {
        return AppContainer.getInstance().preferences.isLoggedIn() && AppContainer.getInstance().preferences.getUserState() == 0
                ? "Registered" : "Guest";
    }
}
