package app.shared.core.lib.common.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydevan.me.data.db.entity.ProductDbDto;

import app.shared.CartItemPayload;
import app.shared.DealOptionResolver;
import app.shared.SelectionState;
import app.shared.StringUtils;

/**
 * What add to cart stores for one product: its ids, the options chosen for it as JSON and its
 * prices before and after discounts; for a deal also the detail lines of its choices.
 */
public class CartEntry {

    public int productId;

    /** The product's key in the local menu table. */
    public String primaryId;

    public String langMenuIdProductId;

    /** The chosen options, as SelectionState or DealOptionResolver write them. */
    public JsonObject customization;

    /** A deal's detail lines (the deal's, then one per chosen item), or null. */
    public JsonElement customizationData;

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

    /** Takes a deal with its cart payload; its price is the one of the payload's first detail line. */
    public void populate(ProductDbDto product, CartItemPayload payload) {
        fillIds(product);
        customization = JsonParser.parseString(payload.customizationJson).getAsJsonObject();
        customizationData = new Gson().toJsonTree(payload.detailDataList);
        originalPrice = payload.detailDataList.get(0).getSellingPrice();
        sellingPrice = originalPrice;
    }

    public String getCustomizationJson() {
        return customization.toString();
    }

    /** What the cart line keeps: the choices, and with a deal's detail lines both together. */
    public JsonElement getLineCustomization() {
        if (customizationData == null) {
            return customization;
        }
        JsonObject line = new JsonObject();
        line.add("customization", customization);
        line.add("customizationData", customizationData);
        return line;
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
