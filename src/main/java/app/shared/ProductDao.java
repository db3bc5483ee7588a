package app.shared;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

/** Room access to the local menu products (t_product_menu). */
@Dao
public interface ProductDao {

    /** Stores the product, replacing the row with the same primary id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(ProductDbDto product);

    /** The local state of the product stored under the primary id, or null. */
    @Query("SELECT isFav, Qty FROM t_product_menu WHERE langMenuIdCatIdProductId = :primaryId LIMIT 1")
    ProductTable getProductByPrimaryId(String primaryId);
}
