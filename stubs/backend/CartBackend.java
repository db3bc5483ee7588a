// Part of the backend stand-in (see BackendServer): the cart's calls. Validation prices each line
// again from the menu data (a simple product's price, a configurable product's variant, a bundle's
// base price with its chosen links' extra prices; a deal's line keeps the price the app built from
// the deal's own steps), flags products marked not available, applies the coupons of the data's
// "coupons" section by their rules and makes the bill: subtotal, discount, delivery charge for a
// delivery, total, with the VAT the total includes. It also serves the offers, a coupon's free items
// and keeps the cart uploaded before checkout.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CartBackend {

    private final JsonObject menu;
    private final List<JsonElement> products;
    /** The cart last uploaded for checkout, or null. */
    volatile JsonObject uploadedCart;

    CartBackend(JsonObject menu, List<JsonElement> products) {
        this.menu = menu;
        this.products = products;
    }

    /** The answer to a cart call (cart/..., coupons), or null when the path is not one. */
    JsonElement handle(String[] parts, Map<String, String> query, JsonObject request) {
        if (parts.length == 1 && parts[0].equals("coupons")) {
            JsonArray offers = new JsonArray();
            for (JsonElement coupon : menu.getAsJsonArray("coupons")) {
                offers.add(deal(coupon.getAsJsonObject()));
            }
            return offers;
        }
        if (parts.length < 2 || !parts[0].equals("cart")) {
            return null;
        }
        switch (parts[1]) {
            case "validate":
                return validate(request);
            case "upload":
                uploadedCart = request;
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("status", "ok");
                return uploaded;
            case "sync":
                JsonObject synced = new JsonObject();
                synced.addProperty("cartId", Integer.parseInt(query.getOrDefault("cartId", "0")));
                synced.addProperty("checkout", Boolean.parseBoolean(query.getOrDefault("checkout", "false")));
                return synced;
            case "free-items":
                return parts.length == 3 ? freeItems(Integer.parseInt(parts[2])) : null;
            default:
                return null;
        }
    }

    /** The products of the category, as the free items a coupon offers. */
    private JsonObject freeItems(int categoryId) {
        JsonArray items = new JsonArray();
        for (JsonElement product : menu.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("catId").getAsInt() == categoryId) {
                items.add(product);
            }
        }
        JsonObject free = new JsonObject();
        free.add("freeItemDbDtoList", items);
        free.add("enFreeItemDbDtoList", items.deepCopy());
        return free;
    }

    /** The cart priced, checked and with its coupon, as CartValidationResModel. */
    JsonObject validate(JsonObject request) {
        String serviceType = string(request, "serviceType", "DELIVERY");
        String code = string(request, "couponCode", "").trim();
        JsonObject coupon = findCoupon(code);
        JsonArray items = new JsonArray();
        float subTotal = 0;
        StringBuilder hash = new StringBuilder(serviceType);
        for (JsonElement element : request.getAsJsonArray("items")) {
            JsonObject line = element.getAsJsonObject();
            int id = line.get("id").getAsInt();
            JsonObject product = product(id);
            int quantity = line.get("quantity").getAsInt();
            float unitPrice = product == null ? 0 : price(product, line);
            boolean available = product != null && (!product.has("available") || product.get("available").getAsBoolean());
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("name", product != null ? product.get("name").getAsString() : string(line, "name", ""));
            item.addProperty("quantity", quantity);
            item.addProperty("sellingPrice", unitPrice);
            item.addProperty("errCode", available ? 1 : 0);
            items.add(item);
            subTotal += unitPrice * quantity;
            hash.append('|').append(id).append('x').append(quantity).append('@').append(unitPrice);
        }

        JsonObject result = new JsonObject();
        int couponApplied = 0;
        Integer errRsn = null;
        int freeCategoryId = 0;
        float discount = 0;
        if (!code.isEmpty()) {
            if (coupon == null) {
                errRsn = 2;
            } else if (coupon.has("exhausted") && coupon.get("exhausted").getAsBoolean()) {
                errRsn = 3;
            } else if (coupon.has("orderModes") && !contains(coupon.getAsJsonArray("orderModes"), serviceType)) {
                errRsn = 5;
            } else if (subTotal < coupon.get("minCartAmount").getAsFloat()) {
                errRsn = 1;
            } else if (coupon.has("freeCategoryId")) {
                freeCategoryId = coupon.get("freeCategoryId").getAsInt();
                JsonObject free = request.has("freeItemId") ? product(request.get("freeItemId").getAsInt()) : null;
                if (free != null && free.get("catId").getAsInt() == freeCategoryId) {
                    couponApplied = 1;
                    freeCategoryId = 0;
                    JsonObject item = new JsonObject();
                    item.addProperty("id", free.get("id").getAsInt());
                    item.addProperty("name", free.get("name").getAsString());
                    item.addProperty("quantity", 1);
                    item.addProperty("sellingPrice", 0);
                    item.addProperty("errCode", 1);
                    item.addProperty("free", true);
                    items.add(item);
                    hash.append("|free").append(free.get("id").getAsInt());
                }
            } else {
                couponApplied = 1;
                discount = round(subTotal * coupon.get("percent").getAsFloat() / 100f);
            }
            result.add("deal", coupon == null ? null : deal(coupon));
        }
        for (JsonElement item : items) {
            item.getAsJsonObject().addProperty("couponApplied", couponApplied);
        }

        JsonArray amounts = new JsonArray();
        amounts.add(amount("SUB_TOTAL", "Subtotal", "add", subTotal));
        if (discount > 0) {
            amounts.add(amount("DISCOUNT", "Discount (" + code.toUpperCase(Locale.ROOT) + ")", "subtract", discount));
        }
        float shipping = 0;
        if (serviceType.equalsIgnoreCase("DELIVERY")) {
            shipping = settings().get("deliveryCharge").getAsFloat();
            amounts.add(amount("SHIPPING", "Delivery charge", "add", shipping));
        }
        float total = round(subTotal - discount + shipping);
        amounts.add(amount("TOTAL", "Total", "add", total));
        float vatPercent = settings().get("vatPercent").getAsFloat();
        result.add("amounts", amounts);
        result.add("vat", amount("VAT", "VAT " + Math.round(vatPercent) + "%", "add", round(total * vatPercent / (100 + vatPercent))));
        result.addProperty("couponApplied", couponApplied);
        if (errRsn != null) {
            result.addProperty("couponErrRsn", errRsn);
        }
        result.addProperty("usedCouponCode", code);
        result.addProperty("freeCategoryId", freeCategoryId);
        result.addProperty("itemWiseBanner", 0);
        result.addProperty("makeMealStatus", 0);
        result.add("items", items);
        result.addProperty("hash", Integer.toHexString(hash.append('|').append(code).append('=').append(total).toString().hashCode()));
        result.addProperty("cartUpdatedAt", System.currentTimeMillis());
        return result;
    }

    /**
     * The unit price of the line from the menu data: the variant chosen of a configurable product,
     * else the product's price, plus the extra prices of the links chosen in its groups. A line whose
     * choices name groups the product does not have is a deal's, and keeps the price it was sent with.
     */
    private float price(JsonObject product, JsonObject line) {
        JsonObject customization = line.has("customization") && line.get("customization").isJsonObject()
                ? line.getAsJsonObject("customization") : new JsonObject();
        float base = product.get("specialPrice").getAsFloat() > 0 ? product.get("specialPrice").getAsFloat() : product.get("originalPrice").getAsFloat();
        if (customization.has("variants") && product.has("itemsList")) {
            for (JsonElement variant : product.getAsJsonArray("itemsList")) {
                if (variant.getAsJsonObject().get("variants").equals(customization.get("variants"))) {
                    base = variant.getAsJsonObject().get("finalSpecialPrice").getAsFloat();
                }
            }
        }
        float extra = 0;
        for (Map.Entry<String, JsonElement> group : customization.entrySet()) {
            if (group.getKey().equals("variants")) {
                continue;
            }
            JsonObject options = group(product, group.getKey());
            if (options == null || !group.getValue().isJsonObject()) {
                return line.get("sellingPrice").getAsFloat();
            }
            for (Map.Entry<String, JsonElement> chosen : group.getValue().getAsJsonObject().entrySet()) {
                for (JsonElement link : options.getAsJsonArray("productLinksList")) {
                    if (link.getAsJsonObject().get("id").getAsString().equals(chosen.getKey()) && link.getAsJsonObject().has("price")) {
                        extra += link.getAsJsonObject().get("price").getAsFloat() * chosen.getValue().getAsInt();
                    }
                }
            }
        }
        return base + extra;
    }

    private static JsonObject group(JsonObject product, String id) {
        if (product.has("bundleProductOptions")) {
            for (JsonElement group : product.getAsJsonArray("bundleProductOptions")) {
                if (group.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return group.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject product(int id) {
        for (JsonElement product : products) {
            if (product.getAsJsonObject().get("id").getAsInt() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findCoupon(String code) {
        for (JsonElement coupon : menu.getAsJsonArray("coupons")) {
            if (coupon.getAsJsonObject().get("couponCode").getAsString().equalsIgnoreCase(code)) {
                return coupon.getAsJsonObject();
            }
        }
        return null;
    }

    /** The coupon as the app's Deal: code, rule, terms, shipping method, type and minimum. */
    private static JsonObject deal(JsonObject coupon) {
        JsonObject deal = new JsonObject();
        for (String key : new String[]{"couponCode", "ruleName", "temsAndConds", "shippingMethod", "couponType", "minCartAmount"}) {
            if (coupon.has(key)) {
                deal.add(key, coupon.get(key));
            }
        }
        return deal;
    }

    JsonObject settings() {
        return menu.getAsJsonObject("cart");
    }

    private static JsonObject amount(String type, String label, String action, float value) {
        JsonObject amount = new JsonObject();
        amount.addProperty("type", type);
        amount.addProperty("label", label);
        amount.addProperty("action", action);
        amount.addProperty("amount", round(value));
        return amount;
    }

    static float round(float value) {
        return Math.round(value * 100) / 100f;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement element : values) {
            if (element.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    static String string(JsonObject object, String key, String fallback) {
        return object != null && object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : fallback;
    }
}
