package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pizzahutapp.R;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.SavedAddress;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.shared.core.lib.common.util.CartEntry;
import io.reactivex.Completable;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The local cart: what add to cart writes to the database (the product, its chosen customization
 * and the cart line) and the cart lines it holds; also what the app keeps with the cart: the free
 * item of its coupon (chosen, and offered), the minimum order and the cart's items as the backend
 * reads them. The methods block on the database, so callers
 * run them off the main thread, except updateCart and addCustomizedProduct, which do their writes
 * in the background themselves.
 */
public class CartRepository {

    public static final String TAG = "CartRepository";

    /** The free item chosen for the cart's coupon, or null. */
    public FreeItems selectedFreeItem;

    /** The free items the cart's coupon offers, or null. */
    public FreeItems pendingFreeItem;

    /** Another address or store chosen for the order. */
    public final LiveEvent<SavedAddress> savedAddressEvent = new LiveEvent<>();

    public final AppContainer dataManager;

    public CartRepository(AppContainer dataManager) {
        this.dataManager = dataManager;
    }

    /** Stores the product in the local menu table (t_product_menu). */
    public void saveProduct(ProductDbDto product) {
        dataManager.database.productDao().insertProduct(product);
    }

    /**
     * Stores the customization chosen for the product (t_customization). In edit mode the
     * product's last stored customization is updated; otherwise a new one is added.
     */
    public void saveCustomization(ProductDbDto product, CartEntry entry, boolean editMode) {
        CustomizationDao dao = dataManager.database.customizationDao();
        CustomizationTable customization = editMode ? dao.getCustomizationByPrimaryId(entry.productId) : null;
        if (customization == null) {
            customization = new CustomizationTable();
            customization.customizationTableProductId = entry.productId;
            fillCustomization(customization, entry);
            dao.insertCustomization(customization);
        } else {
            fillCustomization(customization, entry);
            dao.updateCustomization(customization);
        }
    }

    /**
     * Adds the product with its customization to the cart: one more of the line with the same
     * customization, or a new line of one.
     */
    public void addCartItem(ProductDbDto product, CartEntry entry) {
        CartDao dao = dataManager.database.cartDao();
        CartTable line = dao.getCartByCustomization(entry.productId, entry.getLineCustomization().toString());
        if (line != null) {
            line.quantity = line.quantity + 1;
            line.orignalPrice = entry.originalPrice;
            line.sellingPrice = entry.sellingPrice;
            dao.updateCart(line);
        } else {
            line = new CartTable();
            fillLine(line, product, entry);
            line.quantity = 1;
            dao.insertCart(line);
        }
    }

    /** Replaces the product, customization and prices of an existing cart line, keeping its quantity. */
    public void updateCartItem(CartTable cartItem, ProductDbDto product, CartEntry entry) {
        fillLine(cartItem, product, entry);
        dataManager.database.cartDao().updateCart(cartItem);
    }

    /** Writes the cart line back as it is, in the background. */
    public void updateCart(CartTable cartItem) {
        Completable.fromAction(() -> dataManager.database.cartDao().updateCart(cartItem))
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Adds the product to the cart again with a customization stored before, in the background. */
    public void addCustomizedProduct(ProductDbDto product, CustomizationTable customization) {
        CartEntry entry = new CartEntry();
        entry.fillIds(product);
        entry.customization = DbConverters.toJson(customization.getCustomization()).getAsJsonObject();
        entry.customizationData = DbConverters.toJson(customization.getCustomizationData());
        entry.originalPrice = customization.getSellingPrice();
        entry.sellingPrice = customization.getSellingPrice();
        Completable.fromAction(() -> addCartItem(product, entry))
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** How many free items the order gets: one with a free item chosen. */
    public int getFreeItemsCount() {
        return selectedFreeItem != null && selectedFreeItem.getFreeItemDbDtoList() != null ? selectedFreeItem.getFreeItemDbDtoList().size() : 0;
    }

    /** Forgets the free item chosen and offered. */
    public void clear() {
        selectedFreeItem = null;
        pendingFreeItem = null;
    }

    /** The local cart changed outside the backend's cart: it now counts as the newer one. */
    public void refresh() {
        dataManager.preferences.sharedPreferences.edit().putLong("CART_UPDATED_AT", System.currentTimeMillis()).apply();
    }

    /** Removes the cart line, in the background. */
    public void removeItem(CartTable cartItem) {
        Completable.fromAction(() -> dataManager.database.cartDao().deleteCart(cartItem))
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Writes the cart line's new quantity, in the background. */
    public void updateItem(CartTable cartItem) {
        updateCart(cartItem);
    }

    public String getLanguageCode() {
        return dataManager.configManager.getLanguageCode();
    }

    public String getCountryCode() {
        return dataManager.configManager.getCountryCode();
    }

    public String getStoreCode() {
        return dataManager.configManager.getStoreCode();
    }

    public String getDeviceId() {
        return dataManager.configManager.getDeviceId();
    }

    public String getCurrency() {
        return dataManager.preferences.getCurrency();
    }

    public CouponReasons getCouponReasons() {
        return dataManager.preferences.getCouponReasons();
    }

    /** The address or store the order goes to, or null. */
    public SavedAddress getCurrentAddress() {
        return dataManager.preferences.getSavedAddress();
    }

    /** The minimum order of a pickup (MIN_ORDER_PICKUP) or of the other order modes (minOrderAmount); 23 unset. */
    public float getMinOrderAmount(boolean pickup) {
        return dataManager.preferences.sharedPreferences.getFloat(pickup ? "MIN_ORDER_PICKUP" : "minOrderAmount", 23.0F);
    }

    /**
     * The position in the cart of the first line the validation reports not available (errCode 0),
     * -1 when all are.
     */
    public int cartListIndex(CartValidationResModel validation, List<CartTable> cartItems) {
        for (JsonObject item : validation.getItems()) {
            if (item.has("errCode") && item.get("errCode").getAsInt() == 0) {
                for (int i = 0; i < cartItems.size(); i++) {
                    if (cartItems.get(i).getProductId() == item.get("id").getAsInt()) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    /** The message naming the cart's items the validation reports not available. */
    public String msgResponse(List<JsonObject> items, List<CartTable> cartItems) {
        List<String> names = new ArrayList<>();
        for (JsonObject item : items) {
            if (item.has("errCode") && item.get("errCode").getAsInt() == 0) {
                for (CartTable cartItem : cartItems) {
                    if (cartItem.getProductId() == item.get("id").getAsInt() && !names.contains(cartItem.getName())) {
                        names.add(cartItem.getName());
                    }
                }
            }
        }
        return String.format(AppResources.getInstance().getString(R.string.items_not_available), TextUtils.join(", ", names));
    }

    /** A signed-in user is asked to rate the app once: the day of asking is kept. */
    public void checkForAppRating() {
        dataManager.preferences.sharedPreferences.edit()
                .putString("APP_RATING_DATE", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date())).apply();
    }

    /**
     * Has the backend validate the cart for the order mode, with the coupon code and the free item
     * chosen for it; loadingState shows the request in progress and how it ended.
     */
    public void validateCart(String serviceType, List<CartTable> items, String couponCode, boolean isReorder, int mode,
                             Callback<CartValidationResModel> callback) {
        ConfigRepository config = dataManager.configManager;
        JsonObject cart = new JsonObject();
        cart.addProperty("serviceType", serviceType);
        cart.addProperty("couponCode", couponCode == null ? "" : couponCode);
        cart.addProperty("isReorder", isReorder);
        cart.addProperty("mode", mode);
        JsonArray lines = new JsonArray();
        for (CartTable item : items) {
            lines.add(toRequestItem(item));
        }
        cart.add("items", lines);
        if (selectedFreeItem != null && selectedFreeItem.getFreeItemDbDtoList() != null && !selectedFreeItem.getFreeItemDbDtoList().isEmpty()) {
            cart.addProperty("freeItemId", selectedFreeItem.getFreeItemDbDtoList().get(0).getId());
        }
        dataManager.loadingState.setValue(new LoadingState(true, 0));
        dataManager.apiClient.service.validateCart(cart, config.getLanguageCode(), config.getCountryCode(), config.getStoreCode())
                .enqueue(new Callback<CartValidationResModel>() {
                    @Override
                    public void onResponse(Call<CartValidationResModel> call, Response<CartValidationResModel> response) {
                        dataManager.loadingState.setValue(new LoadingState(false, response.isSuccessful() ? 0 : response.code()));
                        callback.onResponse(call, response);
                    }

                    @Override
                    public void onFailure(Call<CartValidationResModel> call, Throwable t) {
                        dataManager.loadingState.setValue(new LoadingState(false, 0));
                        callback.onFailure(call, t);
                    }
                });
    }

    /** The cart line as the backend reads it: the product, its count, its choices and price. */
    public JsonObject toRequestItem(CartTable line) {
        JsonObject item = new JsonObject();
        item.addProperty("id", line.getProductId());
        item.addProperty("catId", line.getCatId());
        item.addProperty("typeId", line.getProductTypeId());
        item.addProperty("name", line.getName());
        item.addProperty("quantity", line.getQuantity());
        item.addProperty("sellingPrice", line.getSellingPrice());
        String customization = line.getCustomization();
        item.add("customization", customization == null ? new JsonObject() : DbConverters.toJson(customization));
        return item;
    }

    /** Empties the local cart. */
    public void clearCart() {
        CartDao dao = dataManager.database.cartDao();
        for (CartTable line : dao.getCarts()) {
            dao.deleteCart(line);
        }
    }

    /**
     * Fills a cart line from a cart item the backend sent: {"product": {...}, "quantity": n,
     * "originalPrice": x, "sellingPrice": y, "customization": {...}}.
     */
    public void fillCartTable(CartTable line, JsonObject item, boolean isFromReorder) {
        ProductDbDto product = DbConverters.toProduct(item.get("product").toString());
        CartEntry entry = new CartEntry();
        entry.fillIds(product);
        JsonElement customization = item.get("customization");
        entry.customization = customization != null && customization.isJsonObject() ? customization.getAsJsonObject() : new JsonObject();
        entry.originalPrice = item.has("originalPrice") ? item.get("originalPrice").getAsFloat() : product.getOriginalPrice();
        entry.sellingPrice = item.has("sellingPrice") ? item.get("sellingPrice").getAsFloat() : product.getSpecialOriginalPrice();
        fillLine(line, product, entry);
        line.quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
        line.isFromReorder = isFromReorder ? 1 : 0;
    }

    /** Stores the lines in the local cart. */
    public void saveCartItems(List<CartTable> lines) {
        for (CartTable line : lines) {
            dataManager.database.cartDao().insertCart(line);
        }
    }

    /** All the lines of the local cart. */
    public List<CartTable> getCartItems() {
        return dataManager.database.cartDao().getCarts();
    }

    /** Fills the line's product, keys, customization and prices from the product and its entry. */
    public static void fillLine(CartTable line, ProductDbDto product, CartEntry entry) {
        line.productId = entry.productId;
        line.prodId = entry.productId;
        line.cartTableProductId = entry.productId;
        line.langMenuIdCatIdProductId = entry.primaryId;
        line.langMenuIdProductId = entry.langMenuIdProductId;
        line.product = product;
        line.customization = entry.getLineCustomization();
        line.orignalPrice = entry.originalPrice;
        line.sellingPrice = entry.sellingPrice;
    }

    /** The choices as JSON and, for a deal, its detail lines as JSON text. */
    public static void fillCustomization(CustomizationTable customization, CartEntry entry) {
        customization.customizationUiDtoV1 = entry.getCustomizationJson();
        customization.customizationUiDto = entry.customizationData == null ? null
                : entry.customizationData.toString().getBytes(StandardCharsets.UTF_8);
        customization.sellingPrice = entry.sellingPrice;
    }
}
