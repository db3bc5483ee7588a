package app.shared;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.sydevan.me.data.db.entity.ProductDbDto;

/** Room access to the local menu products (t_product_menu). */
@Dao
public interface ProductDao {

    /** Stores the product, replacing the row with the same primary id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(ProductDbDto product);

    @Query("SELECT * FROM t_product_menu WHERE langMenuIdCatIdProductId = :primaryId LIMIT 1")
    ProductDbDto getProductByPrimaryId(String primaryId);
}
