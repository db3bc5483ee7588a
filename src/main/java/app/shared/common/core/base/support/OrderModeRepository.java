package app.shared.common.core.base.support;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.shared.AppContainer;

/**
 * The local product state of the menu screens: the cart lines (t_cart) and favourites
 * (t_fav_products), read together as one ProductTableDbDto per product in the cart, and the
 * writes the menu rows make. The reads follow every change of those tables. Reads and writes
 * block: run them off the main thread.
 */
public class OrderModeRepository {

    private static final String[] TABLES = {"t_cart", "t_fav_products"};

    public final AppContainer container;

    /** The products in the cart with their lines, newest change first re-read. */
    public final LiveData<List<ProductTableDbDto>> products;

    public OrderModeRepository(AppContainer container) {
        this.container = container;
        this.products = container.database.getInvalidationTracker().createLiveData(TABLES, false, this::loadProducts);
    }

    /** Reads the cart lines grouped by product, each marked with the product's favourite state. */
    public List<ProductTableDbDto> loadProducts() {
        DbHelper database = container.database;
        List<Integer> favoriteIds = loadFavoriteIds();
        Map<Integer, ProductTableDbDto> byProduct = new LinkedHashMap<>();
        try (Cursor cursor = database.query(new SimpleSQLiteQuery("SELECT * FROM t_cart ORDER BY cart_id"))) {
            while (cursor.moveToNext()) {
                CartTable cart = readCart(cursor);
                ProductTableDbDto product = byProduct.get(cart.productId);
                if (product == null) {
                    product = new ProductTableDbDto();
                    product.carts = new ArrayList<>();
                    product.productTable = new ProductTable();
                    product.productTable.isFavorite = favoriteIds.contains(cart.productId);
                    byProduct.put(cart.productId, product);
                }
                product.carts.add(cart);
            }
        }
        container.menuCache.favoriteIds.postValue(new ArrayList<>(favoriteIds));
        return new ArrayList<>(byProduct.values());
    }

    /** The ids of the products marked favourite, oldest first. */
    public List<Integer> loadFavoriteIds() {
        List<Integer> ids = new ArrayList<>();
        try (Cursor cursor = container.database.query(new SimpleSQLiteQuery(
                "SELECT favoriteProductTableProductId FROM t_fav_products ORDER BY createdAt"))) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getInt(0));
            }
        }
        return ids;
    }

    /**
     * Brings the product's cart quantity to the given total: the newest line takes the change, and
     * lines that reach 0 are removed. With no line yet, one is added at the product's prices.
     */
    public void setQuantity(ProductDbDto product, int quantity) {
        container.database.runInTransaction(() -> {
            SupportSQLiteDatabase db = container.database.getOpenHelper().getWritableDatabase();
            List<CartTable> lines = new ArrayList<>();
            try (Cursor cursor = db.query("SELECT * FROM t_cart WHERE productId = ? ORDER BY cart_id DESC",
                    new Object[]{product.getId()})) {
                while (cursor.moveToNext()) {
                    lines.add(readCart(cursor));
                }
            }
            int current = 0;
            for (CartTable line : lines) {
                current += line.quantity;
            }
            int change = quantity - current;
            if (lines.isEmpty()) {
                if (quantity > 0) {
                    db.insert("t_cart", SQLiteDatabase.CONFLICT_REPLACE, newLine(product, quantity));
                }
                return;
            }
            for (CartTable line : lines) {
                if (change == 0) {
                    break;
                }
                int lineQuantity = Math.max(0, line.quantity + change);
                change -= lineQuantity - line.quantity;
                if (lineQuantity == 0) {
                    db.delete("t_cart", "cart_id = ?", new Object[]{line.cartId});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("quantity", lineQuantity);
                    db.update("t_cart", SQLiteDatabase.CONFLICT_REPLACE, values, "cart_id = ?", new Object[]{line.cartId});
                }
            }
        });
    }

    /** Marks the product favourite, or removes the mark. */
    public void setFavorite(ProductDbDto product, boolean favorite) {
        container.database.runInTransaction(() -> {
            SupportSQLiteDatabase db = container.database.getOpenHelper().getWritableDatabase();
            db.delete("t_fav_products", "favoriteProductTableProductId = ?", new Object[]{product.getId()});
            if (favorite) {
                ContentValues values = new ContentValues();
                values.put("favoriteProductTableProductId", product.getId());
                values.put("createdAt", System.currentTimeMillis());
                values.put("productsV1", DbConverters.fromProduct(product));
                db.insert("t_fav_products", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
        });
    }

    private static ContentValues newLine(ProductDbDto product, int quantity) {
        ContentValues values = new ContentValues();
        values.put("notAvailable", 0);
        values.put("productId", product.getId());
        values.put("prodId", product.getId());
        values.put("cartTableProductId", product.getId());
        values.put("langMenuIdCatIdProductId", product.langMenuIdCatIdProductId);
        values.put("langMenuIdProductId", product.langMenuIdProductId);
        values.put("product_json", DbConverters.fromProduct(product));
        values.put("quantity", quantity);
        values.put("orignalPrice", product.getOriginalPrice());
        values.put("sellingPrice", product.getSpecialOriginalPrice());
        values.put("isFromReorder", 0);
        return values;
    }

    private static CartTable readCart(Cursor cursor) {
        CartTable cart = new CartTable();
        cart.cartId = cursor.getInt(cursor.getColumnIndexOrThrow("cart_id"));
        cart.notAvailable = cursor.getInt(cursor.getColumnIndexOrThrow("notAvailable")) != 0;
        cart.customization = DbConverters.toJson(cursor.getString(cursor.getColumnIndexOrThrow("customization")));
        cart.productId = cursor.getInt(cursor.getColumnIndexOrThrow("productId"));
        cart.langMenuIdCatIdProductId = cursor.getString(cursor.getColumnIndexOrThrow("langMenuIdCatIdProductId"));
        cart.langMenuIdProductId = cursor.getString(cursor.getColumnIndexOrThrow("langMenuIdProductId"));
        cart.cartTableProductId = cursor.getInt(cursor.getColumnIndexOrThrow("cartTableProductId"));
        cart.prodId = cursor.getInt(cursor.getColumnIndexOrThrow("prodId"));
        cart.product = DbConverters.toProduct(cursor.getString(cursor.getColumnIndexOrThrow("product_json")));
        cart.quantity = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"));
        cart.orignalPrice = cursor.getFloat(cursor.getColumnIndexOrThrow("orignalPrice"));
        cart.sellingPrice = cursor.getFloat(cursor.getColumnIndexOrThrow("sellingPrice"));
        cart.isFromReorder = cursor.getInt(cursor.getColumnIndexOrThrow("isFromReorder"));
        return cart;
    }
}
