package app.shared;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.List;

/** A menu or search row: the product and its local cart lines, customization and product table row. */
public class PendingRequest {
    public ProductDbDto category;
    public List<CartTable> carts;
    public CustomizationTable customization;
    public ProductTable productTable;
}
