package app.core.common.shared.support.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;

import java.util.ArrayList;
import java.util.List;

import app.core.main.shared.common.support.TabData;
import app.shared.CartItemPayload;

/**
 * The state a product carries while it is chosen as a step of a sub-category deal: the step (its
 * tab and, for analytics, its number and name), the product itself (whose id keys its saved
 * choices), whether it is chosen and its customization, with the option groups its screen kept.
 */
public class SubCategoryListHelper {
    public Step step;
    public TabData tabData;
    public ProductDbDto selectedProduct;
    public CartItemPayload selection = new CartItemPayload();
    public CartItemPayload customization;
    public final List<ConfigurableProductOption> configurableOptions = new ArrayList<>();

    /** The price the product counts at as a later step of the deal: its special price. */
    public float getUnitPrice() {
        return selectedProduct.getSpecialPrice();
    }

    /** A step of a sub-category product: its number and name. */
    public static class Step {
        public int number;
        public String name;
    }
}
