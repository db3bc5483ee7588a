package app.shared;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.sydevan.me.data.db.entity.ProductDbDto;

/** A favourite product (t_fav_products), kept by the product's table id. */
@Entity(tableName = "t_fav_products")
public class FavoriteProductEntity {
    public int favoriteProductTableProductId;
    @PrimaryKey(autoGenerate = true)
    public int id;
    public byte[] products;
    public long createdAt;
    public ProductDbDto productsV1;
}
