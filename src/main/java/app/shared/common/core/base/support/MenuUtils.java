package app.shared.common.core.base.support;

import com.sydevan.me.data.db.entity.ProductDbDto;

/** Helpers shared by the menu lists. */
public final class MenuUtils {

    private MenuUtils() {
    }

    /** The key a product's local state is kept under: its product id. */
    public static String getProductKey(ProductDbDto product) {
        return String.valueOf(product.getId());
    }
}
