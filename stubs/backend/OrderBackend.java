// Part of the backend stand-in (see BackendServer): the orders' calls. It holds the orders the
// backend took, in memory, by reference, each as the backend keeps it (reference, status, dates,
// service type, items, amounts, VAT, payment, address, store), and serves one by its reference.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public final class OrderBackend {

    /** The orders the backend took, by reference. */
    final Map<String, JsonObject> orders = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps the order under its "reference". */
    public void add(JsonObject order) {
        orders.put(order.get("reference").getAsString(), order);
    }

    /** The answer to an order call (orders/{reference}), or null when the path is not one or the order is unknown. */
    JsonElement handle(String[] parts, Map<String, String> query, JsonObject request) {
        if (parts.length == 2 && parts[0].equals("orders")) {
            return orders.get(parts[1]);
        }
        return null;
    }
}
