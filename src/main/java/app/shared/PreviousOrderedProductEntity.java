package app.shared;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A product ordered before (t_prev_ordered_products), with when it was last ordered. */
@Entity(tableName = "t_prev_ordered_products")
public class PreviousOrderedProductEntity {
    public int prevOrderProductId;
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long updatedAt;
}
