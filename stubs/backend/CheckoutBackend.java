// Part of the backend stand-in (see BackendServer): checkout's calls. From the data's "checkout"
// section: the payment methods (one of them cash on delivery) and the user's saved cards; the stores,
// which serve a delivery location within their radius and take orders now while online and open;
// the advance-order days (from tomorrow) and times. It places orders: the cart uploaded before
// checkout is priced again, and the order is kept with its reference, items, amounts, payment, store
// and status. Cash on delivery is placed as it is; any other method is charged through the payment
// provider, which answers unpaid, so the order is refused with retry and change-payment actions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class CheckoutBackend {

    private final JsonObject checkout;
    private final CartBackend cart;
    private final OrderBackend orders;
    final PaymentProvider paymentProvider = new PaymentProvider();
    private final AtomicInteger nextReference = new AtomicInteger(1001);
    /** The store the last location or store check found; it serves the next order. */
    private volatile JsonObject lastStore;

    CheckoutBackend(JsonObject menu, CartBackend cart, OrderBackend orders) {
        this.checkout = menu.getAsJsonObject("checkout");
        this.cart = cart;
        this.orders = orders;
    }

    /** The answer to a checkout call, or null when the path is not one; a failure carries its HTTP code. */
    JsonElement handle(String[] parts, Map<String, String> query, JsonObject request) {
        String path = String.join("/", parts);
        switch (path) {
            case "payment/methods":
                JsonObject options = new JsonObject();
                options.add("availableMethods", checkout.getAsJsonArray("paymentMethods").deepCopy());
                options.add("userCards", checkout.getAsJsonArray("savedCards").deepCopy());
                return options;
            case "location/validate":
                return validateLocation(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")));
            case "store/validate":
                return validateStore(Integer.parseInt(query.getOrDefault("storeId", "0")));
            case "checkout/slots":
                return slots();
            case "checkout/google-pay/precheck":
                JsonObject checked = new JsonObject();
                checked.addProperty("status", "ok");
                return checked;
            case "orders":
                return request == null ? null : placeOrder(request);
            default:
                return null;
        }
    }

    /** The nearest online, open store whose radius holds the location; else why none can take the order. */
    private JsonObject validateLocation(double latitude, double longitude) {
        JsonObject nearest = deliveryStore(latitude, longitude);
        if (nearest == null) {
            return failure("LOCATION_NOT_SERVICEABLE", "We don't deliver to this location yet.");
        }
        return answer(nearest);
    }

    /** The nearest store whose delivery radius holds the location, or null outside every delivery area. */
    JsonObject deliveryStore(double latitude, double longitude) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : checkout.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            double km = distanceKm(store, latitude, longitude);
            if (km <= store.get("deliveryRadiusKm").getAsDouble() && km < best) {
                best = km;
                nearest = store;
            }
        }
        return nearest;
    }

    private JsonObject validateStore(int storeId) {
        for (JsonElement element : checkout.getAsJsonArray("stores")) {
            if (element.getAsJsonObject().get("storeId").getAsInt() == storeId) {
                return answer(element.getAsJsonObject());
            }
        }
        return failure("STORE_NOT_FOUND", "This store can't take orders.");
    }

    /** The store, when it takes orders now; outside its hours, a failure that offers an advance slot. */
    private JsonObject answer(JsonObject store) {
        lastStore = store;
        String now = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(new Date());
        if (now.compareTo(store.get("opens").getAsString()) < 0 || now.compareTo(store.get("closes").getAsString()) >= 0) {
            JsonObject failure = failure("OUTSIDE_WORKING_HOUR_CHECKOUT", "The store is closed now. Schedule your order for later.");
            failure.getAsJsonArray("attributesList").add(attribute("Schedule", "API", "advance-slot"));
            return failure;
        }
        JsonObject validator = new JsonObject();
        validator.add("store", store);
        return validator;
    }

    /** The days from tomorrow and, for each, its times from the first slot to the last, every step. */
    private JsonObject slots() {
        JsonObject settings = checkout.getAsJsonObject("slots");
        JsonArray dates = new JsonArray();
        JsonObject times = new JsonObject();
        Calendar day = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        for (int i = 0; i < settings.get("days").getAsInt(); i++) {
            day.add(Calendar.DAY_OF_YEAR, 1);
            String value = format.format(day.getTime());
            JsonObject date = new JsonObject();
            date.addProperty("value", value);
            date.addProperty("default", i == 0);
            dates.add(date);
            JsonArray slots = new JsonArray();
            int step = settings.get("stepMinutes").getAsInt();
            for (int minute = minutes(settings.get("first").getAsString()); minute <= minutes(settings.get("last").getAsString()); minute += step) {
                JsonObject slot = new JsonObject();
                slot.addProperty("value", String.format(Locale.ENGLISH, "%02d:%02d", minute / 60, minute % 60));
                slot.addProperty("default", false);
                slots.add(slot);
            }
            times.add(value, slots);
        }
        JsonObject answer = new JsonObject();
        answer.add("dates", dates);
        answer.add("slots", times);
        return answer;
    }

    /**
     * Places the order with the uploaded cart, priced again for the order mode and coupon. It is
     * kept either way; cash on delivery is placed unpaid, any other method is charged first and, not
     * paid, refused.
     */
    private JsonObject placeOrder(JsonObject request) {
        JsonObject uploaded = cart.uploadedCart;
        if (uploaded == null) {
            return failure("CART_NOT_FOUND", "Your cart could not be found. Please try again.");
        }
        JsonObject validation = new JsonObject();
        validation.addProperty("serviceType", CartBackend.string(request, "serviceType", "DELIVERY"));
        validation.addProperty("couponCode", CartBackend.string(request, "couponCode", ""));
        validation.add("items", uploaded.getAsJsonArray("items"));
        JsonObject bill = cart.validate(validation);
        int methodId = request.get("paymentMethodId").getAsInt();
        JsonObject method = null;
        for (JsonElement element : checkout.getAsJsonArray("paymentMethods")) {
            if (element.getAsJsonObject().get("id").getAsInt() == methodId) {
                method = element.getAsJsonObject();
            }
        }
        if (method == null) {
            return failure("PAYMENT_METHOD_NOT_AVAILABLE", "This payment method is not available.");
        }
        String reference = "ORD" + nextReference.getAndIncrement();
        JsonArray amounts = bill.getAsJsonArray("amounts");
        float total = amounts.get(amounts.size() - 1).getAsJsonObject().get("amount").getAsFloat();
        boolean cashOnDelivery = method.has("cashOnDelivery") && method.get("cashOnDelivery").getAsBoolean();
        boolean paid = !cashOnDelivery && paymentProvider.charge(reference, methodId, CartBackend.string(request, "cardToken", null), total);

        JsonObject payment = new JsonObject();
        payment.addProperty("methodId", methodId);
        payment.add("name", method.get("name"));
        payment.addProperty("paid", paid);
        JsonObject store = new JsonObject();
        JsonObject serving = lastStore != null ? lastStore : checkout.getAsJsonArray("stores").get(0).getAsJsonObject();
        store.add("storeId", serving.get("storeId"));
        store.add("name", serving.get("localizedName"));
        store.add("address", serving.get("localizedAddress"));
        store.add("phone", serving.get("phone"));
        store.add("location", serving.get("location"));
        String slot = CartBackend.string(request, "orderId", "");

        JsonObject order = new JsonObject();
        order.addProperty("reference", reference);
        order.addProperty("status", cashOnDelivery || paid ? "PLACED" : "PAYMENT_FAILED");
        order.addProperty("statusLabel", cashOnDelivery || paid ? "Order placed" : "Payment failed");
        order.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(new Date()));
        order.addProperty("scheduledFor", slot.isEmpty() ? null : slot);
        order.add("serviceType", validation.get("serviceType"));
        order.add("items", bill.getAsJsonArray("items"));
        order.add("amounts", amounts);
        order.add("vat", bill.get("vat"));
        order.add("payment", payment);
        order.add("store", store);
        order.add("request", request);
        order.addProperty("placedAt", orders.now());
        order.addProperty("userId", CartBackend.string(uploaded, "userId", ""));
        orders.add(order);

        if (!cashOnDelivery && !paid) {
            JsonObject failure = failure("PAYMENT_FAILED", "We couldn't take the payment for your order. Try again, or pay cash on delivery.");
            for (JsonElement element : checkout.getAsJsonArray("paymentMethods")) {
                JsonObject other = element.getAsJsonObject();
                if (other.has("cashOnDelivery") && other.get("cashOnDelivery").getAsBoolean()) {
                    failure.getAsJsonArray("attributesList").add(attribute("Retry", "API", "order"));
                    failure.getAsJsonArray("attributesList").add(attribute("Pay cash on delivery", "CHANGE_PAY_METHOD", other.get("id").getAsString()));
                }
            }
            JsonObject identifier = new JsonObject();
            identifier.addProperty("name", "ORDERID");
            identifier.addProperty("value", reference);
            JsonArray identifiers = new JsonArray();
            identifiers.add(identifier);
            failure.add("identifierList", identifiers);
            return failure;
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderId", reference);
        info.add("orderType", validation.get("serviceType"));
        info.addProperty("advanceTime", slot.isEmpty() ? 0 : 1);
        info.add("items", bill.getAsJsonArray("items"));
        info.add("amount", amounts);
        info.add("vat", bill.get("vat"));
        JsonObject paymentInfo = new JsonObject();
        paymentInfo.add("name", method.get("name"));
        info.add("payment", paymentInfo);
        info.add("store", serving);
        info.addProperty("paid", paid);
        return info;
    }

    /** A failure body (code 400) with its type, message, note and heading, and no actions yet. */
    static JsonObject failure(String type, String message) {
        JsonObject failure = new JsonObject();
        failure.addProperty("code", 400);
        failure.addProperty("type", type);
        failure.addProperty("message", message);
        JsonObject note = new JsonObject();
        note.addProperty("note", message);
        failure.add("note", note);
        JsonObject heading = new JsonObject();
        heading.addProperty("englishHeader", "Oops!");
        heading.addProperty("arabicHeader", "عذراً!");
        failure.add("heading", heading);
        failure.add("attributesList", new JsonArray());
        return failure;
    }

    private static JsonObject attribute(String label, String type, String action) {
        JsonObject attribute = new JsonObject();
        attribute.addProperty("en", label);
        attribute.addProperty("ar", label);
        attribute.addProperty("type", type);
        attribute.addProperty("action", action);
        return attribute;
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    /** The distance from a point to a store's position, in kilometres. */
    static double distanceKm(JsonObject store, double latitude, double longitude) {
        JsonObject position = store.getAsJsonObject("location");
        return distanceKm(latitude, longitude, position.get("latitude").getAsDouble(), position.get("longitude").getAsDouble());
    }

    /** The great-circle distance between two points, in kilometres. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
