package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.List;

import app.shared.core.lib.common.util.CartEntry;

/**
 * The local cart: what add to cart writes to the database (the product, its chosen customization
 * and the cart line) and the cart lines it holds. Every method here blocks on the database, so
 * callers run them off the main thread.
 */
public class CartRepository {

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
            customization.customizationUiDtoV1 = entry.getCustomizationJson();
            customization.sellingPrice = entry.sellingPrice;
            dao.insertCustomization(customization);
        } else {
            customization.customizationUiDtoV1 = entry.getCustomizationJson();
            customization.sellingPrice = entry.sellingPrice;
            dao.updateCustomization(customization);
        }
    }

    /**
     * Adds the product with its customization to the cart: one more of the line with the same
     * customization, or a new line of one.
     */
    public void addCartItem(ProductDbDto product, CartEntry entry) {
        CartDao dao = dataManager.database.cartDao();
        CartTable line = dao.getCartByCustomization(entry.productId, entry.getCustomizationJson());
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
        line.customization = entry.customization;
        line.orignalPrice = entry.originalPrice;
        line.sellingPrice = entry.sellingPrice;
    }
}
