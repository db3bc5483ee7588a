/*
 * Tests ProductCartDao's three relation loaders against an in-memory copy of the app's Room
 * database. Each test inserts cart lines, customizations and a favourite, then passes each loader
 * a map whose keys are already set. The loader fills the values, and the test checks which rows
 * landed under which key.
 */
package app.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.Room;

import com.google.gson.JsonParser;
import com.sydevan.me.data.db.DbHelper;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** ProductCartDao's relation loaders on the app's tables. */
@RunWith(RobolectricTestRunner.class)
public class ProductCartDaoTest {

    @Test
    public void cartOfTwoProductsLoadsEachProductsLinesCustomizationAndFavourite() {
        // An in-memory database starts empty on every run. allowMainThreadQueries is needed
        // because the test calls the DAOs on the main thread, where Room otherwise throws.
        DbHelper db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DbHelper.class)
                .allowMainThreadQueries().build();
        try {
            db.cartDao().insertCart(line(5, 1));
            db.cartDao().insertCart(line(7, 3));
            // Product 5 gets two lines, inserted with quantities 1 and then 2, and the assertions
            // expect them back in that order.
            db.cartDao().insertCart(line(5, 2));
            db.customizationDao().insertCustomization(customization(5, 10f));
            // Product 5 has two customization rows, and the test expects the loader to keep the
            // 12f one.
            db.customizationDao().insertCustomization(customization(5, 12f));
            db.customizationDao().insertCustomization(customization(7, 20f));
            FavoriteProductEntity favorite = new FavoriteProductEntity();
            favorite.favoriteProductTableProductId = 7;
            db.favoriteDao().insertFavorite(favorite);
            ProductCartDao dao = new ProductCartDao(db);

            ArrayMap<String, ArrayList<CartTable>> lines = new ArrayMap<>();
            // The keys match langMenuIdProductId as built by line(), and the loader appends into
            // these pre-made lists.
            lines.put("en_1_5", new ArrayList<>());
            lines.put("en_1_7", new ArrayList<>());
            dao.loadCartItems(lines);
            assertEquals(2, lines.get("en_1_5").size());
            assertEquals(1, lines.get("en_1_5").get(0).quantity);
            assertEquals(2, lines.get("en_1_5").get(1).quantity);
            assertEquals("Product 5", lines.get("en_1_5").get(0).product.getName());
            assertEquals(1, lines.get("en_1_7").size());
            assertEquals(3, lines.get("en_1_7").get(0).quantity);
            assertEquals("{\"size\":\"large\"}", lines.get("en_1_7").get(0).getCustomization());

            LongSparseArray<CustomizationTable> customizations = new LongSparseArray<>();
            // The null values only mark which product ids the loader should fill.
            customizations.put(5, null);
            customizations.put(7, null);
            dao.loadCustomizations(customizations);
            assertEquals(12f, customizations.get(5).getSellingPrice(), 0f);
            assertEquals(20f, customizations.get(7).getSellingPrice(), 0f);
            assertEquals("{\"size\":\"large\"}", customizations.get(7).getCustomization());

            LongSparseArray<FavoriteProductEntity> favorites = new LongSparseArray<>();
            favorites.put(5, null);
            favorites.put(7, null);
            dao.loadFavoriteProducts(favorites);
            // Product 5 has no favourite, so its slot stays null.
            assertNull(favorites.get(5));
            assertEquals(7, favorites.get(7).favoriteProductTableProductId);
        } finally {
            // Closing in finally releases the database even when an assertion fails.
            db.close();
        }
    }

    private static CartTable line(int productId, int quantity) {
        ProductDbDto product = new ProductDbDto();
        product.id = productId;
        product.name = "Product " + productId;
        CartTable line = new CartTable();
        line.productId = productId;
        line.langMenuIdProductId = "en_1_" + productId;
        line.product = product;
        // The customization is stored as a JsonElement and read back as the compact string
        // {"size":"large"}.
        line.customization = JsonParser.parseString("{\"size\":\"large\"}");
        line.quantity = quantity;
        return line;
    }

    private static CustomizationTable customization(int productId, float sellingPrice) {
        CustomizationTable customization = new CustomizationTable();
        customization.customizationTableProductId = productId;
        customization.customizationUiDtoV1 = "{\"size\":\"large\"}";
        customization.sellingPrice = sellingPrice;
        return customization;
    }
}
