package app.shared;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** Room access to the favourite products (t_fav_products). */
@Dao
public interface FavoriteDao {

    /** The ids of the favourite products, oldest first. */
    @Query("SELECT favoriteProductTableProductId FROM t_fav_products ORDER BY createdAt")
    List<Integer> getFavoriteIds();

    @Insert
    void insertFavorite(FavoriteProductEntity favorite);

    @Query("DELETE FROM t_fav_products WHERE favoriteProductTableProductId = :productId")
    void deleteFavorite(int productId);
}
