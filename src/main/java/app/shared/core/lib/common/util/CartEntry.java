package app.shared.core.lib.common.util;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.ProductDbDto;

import app.shared.DealOptionResolver;
import app.shared.SelectionState;
import app.shared.StringUtils;

/**
 * What add to cart stores for one product: its ids, the options chosen for it as JSON and its
 * prices before and after discounts.
 */
public class CartEntry {

    public int productId;

    /** The product's key in the local menu table. */
    public String primaryId;

    public String langMenuIdProductId;

    /** The chosen options, as SelectionState or DealOptionResolver write them. */
    public JsonObject customization;

    public float originalPrice;

    public float sellingPrice;

    /** Takes a bundle product with the options chosen in its groups. */
    public void populate(ProductDbDto product, SelectionState selection) {
        fillIds(product);
        customization = selection.toJson();
        originalPrice = Math.max(product.getOriginalPrice(), product.getSpecialOriginalPrice()) + selection.getExtraPrice();
        sellingPrice = selection.getTotalPrice();
    }

    /** Takes a configurable product with its chosen variant and bundle groups. */
    public void populate(ProductDbDto product, DealOptionResolver options) {
        fillIds(product);
        customization = options.toJson();
        originalPrice = options.getPrice();
        sellingPrice = options.getFinalPrice();
    }

    public String getCustomizationJson() {
        return customization.toString();
    }

    /**
     * A product from the backend may come without its local keys; they are built from its
     * language, menu, category and id, and written back to the product so that its row and its
     * cart line share them.
     */
    public final void fillIds(ProductDbDto product) {
        productId = product.getId();
        if (StringUtils.isEmpty(product.langMenuIdProductId)) {
            product.langMenuIdProductId = product.language + "_" + product.menuId + "_" + product.getId();
        }
        if (StringUtils.isEmpty(product.langMenuIdCatIdProductId)) {
            product.langMenuIdCatIdProductId = product.language + "_" + product.menuId + "_" + product.getCatId() + "_" + product.getId();
        }
        primaryId = product.langMenuIdCatIdProductId;
        langMenuIdProductId = product.langMenuIdProductId;
    }
}
