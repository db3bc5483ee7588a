package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevan.me.data.db.DbConverters;

import java.nio.charset.StandardCharsets;
import java.util.List;

import app.shared.core.lib.common.util.CartEntry;
import io.reactivex.Completable;

/**
 * The local cart: what add to cart writes to the database (the product, its chosen customization
 * and the cart line) and the cart lines it holds. The methods block on the database, so callers
 * run them off the main thread, except updateCart and addCustomizedProduct, which do their writes
 * in the background themselves.
 */
public class CartRepository {

    public static final String TAG = "CartRepository";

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
