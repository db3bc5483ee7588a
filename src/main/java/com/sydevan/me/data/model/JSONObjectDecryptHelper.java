package com.sydevan.me.data.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reads the fields of an order or cart line the backend sends as a plain JSON object
 * ({"id", "quantity", "name", "catId", "typeId", "sellingPrice", "couponApplied"}); a missing field reads as 0 or null.
 */
public class JSONObjectDecryptHelper {
    private static final JSONObjectDecryptHelper INSTANCE = new JSONObjectDecryptHelper();

    public static JSONObjectDecryptHelper getInstance() {
        return INSTANCE;
    }

    public int getProductId(JsonObject item) {
        JsonElement value = field(item, "id");
        return value == null ? 0 : value.getAsInt();
    }

    public int getQuantity(JsonObject item) {
        JsonElement value = field(item, "quantity");
        return value == null ? 0 : value.getAsInt();
    }

    public String getName(JsonObject item) {
        JsonElement value = field(item, "name");
        return value == null ? null : value.getAsString();
    }

    public int getCatId(JsonObject item) {
        JsonElement value = field(item, "catId");
        return value == null ? 0 : value.getAsInt();
    }

    public String getProductTypeId(JsonObject item) {
        JsonElement value = field(item, "typeId");
        return value == null ? null : value.getAsString();
    }

    public float getPrice(JsonObject item) {
        JsonElement value = field(item, "sellingPrice");
        return value == null ? 0 : value.getAsFloat();
    }

    /** Whether the coupon applies to the line: 1 yes, 0 no. */
    public int getCouponApplied(JsonObject item) {
        JsonElement value = field(item, "couponApplied");
        return value == null ? 0 : value.getAsInt();
    }

    private static JsonElement field(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? null : value;
    }
}
