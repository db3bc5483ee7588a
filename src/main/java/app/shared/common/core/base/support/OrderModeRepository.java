package app.shared.common.core.base.support;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.shared.AppContainer;
import app.shared.CartDao;
import app.shared.CartRepository;
import app.shared.FavoriteDao;
import app.shared.FavoriteProductEntity;
import app.shared.ProductCartDao;
import app.shared.core.lib.common.util.CartEntry;

/**
 * The local product state of the menu screens: the cart lines (t_cart), favourites
 * (t_fav_products) and last customizations (t_customization), read together as one
 * ProductTableDbDto per product in the cart by ProductCartDao's relation loaders, and the
 * writes the menu rows make. The reads follow every change of those tables. Reads and writes
 * block: run them off the main thread.
 */
public class OrderModeRepository {

    private static final String[] TABLES = {"t_cart", "t_fav_products", "t_customization"};

    public final AppContainer container;

    /** Loads the cart lines, customizations and favourites of the products in the cart. */
    private final ProductCartDao productCartDao;

    /** The products in the cart with their lines, newest change first re-read. */
    public final LiveData<List<ProductTableDbDto>> products;

    public OrderModeRepository(AppContainer container) {
        this.container = container;
        this.productCartDao = new ProductCartDao(container.database);
        this.products = container.database.getInvalidationTracker().createLiveData(TABLES, false, this::loadProducts);
    }

    /** Reads the cart lines grouped by product, each marked with the product's favourite state. */
    public List<ProductTableDbDto> loadProducts() {
        List<Integer> favoriteIds = loadFavoriteIds();
        List<String> keys = container.database.cartDao().getCartProductKeys();
        ArrayMap<String, ArrayList<CartTable>> lines = new ArrayMap<>();
        for (String key : keys) {
            lines.put(key, new ArrayList<>());
        }
        productCartDao.loadCartItems(lines);
        LongSparseArray<CustomizationTable> customizations = new LongSparseArray<>();
        LongSparseArray<FavoriteProductEntity> favorites = new LongSparseArray<>();
        for (ArrayList<CartTable> carts : lines.values()) {
            for (CartTable cart : carts) {
                customizations.put(cart.productId, null);
                favorites.put(cart.productId, null);
            }
        }
        productCartDao.loadCustomizations(customizations);
        productCartDao.loadFavoriteProducts(favorites);
        Map<Integer, ProductTableDbDto> byProduct = new LinkedHashMap<>();
        for (String key : keys) {
            for (CartTable cart : lines.get(key)) {
                ProductTableDbDto product = byProduct.get(cart.productId);
                if (product == null) {
                    product = new ProductTableDbDto();
                    product.carts = new ArrayList<>();
                    product.productTable = new ProductTable();
                    product.productTable.isFavorite = favorites.get(cart.productId) != null;
                    product.customization = customizations.get(cart.productId);
                    byProduct.put(cart.productId, product);
                }
                product.carts.add(cart);
            }
        }
        // A product's lines under two keys are put back in cart_id order.
        for (ProductTableDbDto product : byProduct.values()) {
            Collections.sort(product.carts, (first, second) -> Integer.compare(first.cartId, second.cartId));
        }
        container.menuCache.favoriteIds.postValue(new ArrayList<>(favoriteIds));
        return new ArrayList<>(byProduct.values());
    }

    /** The ids of the products marked favourite, oldest first. */
    public List<Integer> loadFavoriteIds() {
        return container.database.favoriteDao().getFavoriteIds();
    }

    /**
     * Brings the product's cart quantity to the given total: the newest line takes the change, and
     * lines that reach 0 are removed. With no line yet, one is added at the product's prices.
     */
    public void setQuantity(ProductDbDto product, int quantity) {
        CartDao dao = container.database.cartDao();
        container.database.runInTransaction(() -> {
            List<CartTable> lines = dao.getCartsByProductId(product.getId());
            int current = 0;
            for (CartTable line : lines) {
                current += line.quantity;
            }
            int change = quantity - current;
            if (lines.isEmpty()) {
                if (quantity > 0) {
                    CartEntry entry = new CartEntry();
                    entry.fillIds(product);
                    entry.originalPrice = product.getOriginalPrice();
                    entry.sellingPrice = product.getSpecialOriginalPrice();
                    CartTable line = new CartTable();
                    CartRepository.fillLine(line, product, entry);
                    line.quantity = quantity;
                    dao.insertCart(line);
                }
                return;
            }
            for (CartTable line : lines) {
                if (change == 0) {
                    break;
                }
                int lineQuantity = Math.max(0, line.quantity + change);
                change -= lineQuantity - line.quantity;
                line.quantity = lineQuantity;
                if (lineQuantity == 0) {
                    dao.deleteCart(line);
                } else {
                    dao.updateCart(line);
                }
            }
        });
    }

    /** Marks the product favourite, or removes the mark. */
    public void setFavorite(ProductDbDto product, boolean favorite) {
        FavoriteDao dao = container.database.favoriteDao();
        container.database.runInTransaction(() -> {
            dao.deleteFavorite(product.getId());
            if (favorite) {
                FavoriteProductEntity entity = new FavoriteProductEntity();
                entity.favoriteProductTableProductId = product.getId();
                entity.createdAt = System.currentTimeMillis();
                entity.productsV1 = product;
                dao.insertFavorite(entity);
            }
        });
    }
}
