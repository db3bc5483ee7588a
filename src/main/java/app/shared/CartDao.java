package app.shared;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.List;

/** Room access to the local cart lines (t_cart). */
@Dao
public interface CartDao {

    @Insert
    long insertCart(CartTable cart);

    @Update
    void updateCart(CartTable cart);

    @Delete
    void deleteCart(CartTable cart);

    @Query("SELECT * FROM t_cart ORDER BY cart_id")
    List<CartTable> getCarts();

    /** The langMenuIdProductId of the cart's products, each once, in the order of its first line. */
    @Query("SELECT langMenuIdProductId FROM t_cart GROUP BY langMenuIdProductId ORDER BY MIN(cart_id)")
    List<String> getCartProductKeys();

    /** The first cart line of the product with this id. */
    @Query("SELECT * FROM t_cart WHERE cartTableProductId = :primaryId LIMIT 1")
    CartTable getCartByPrimaryId(int primaryId);

    /** The cart line of the product with this id and exactly this customization JSON. */
    @Query("SELECT * FROM t_cart WHERE cartTableProductId = :primaryId AND customization = :customization LIMIT 1")
    CartTable getCartByCustomization(int primaryId, String customization);

    /** The cart lines of the product with this id, newest first. */
    @Query("SELECT * FROM t_cart WHERE productId = :productId ORDER BY cart_id DESC")
    List<CartTable> getCartsByProductId(int productId);
}
