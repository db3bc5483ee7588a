// Part of the backend stand-in (see BackendServer): the orders' calls. It holds the orders the
// backend took, in memory, by reference, each as the backend keeps it (reference, status, dates,
// service type, items, amounts, VAT, payment, address, store, the user who placed it), and serves
// one by its reference or as the order's info; the user's order history and the orders the user
// has not rated yet, page by page; an order tracked by its id and the mobile number of the user who
// placed it; and the feedback given (kept in memory). A placed order's status moves on one step
// (placed, being prepared, on the way or ready, delivered) every "minutesPerStep" minutes of the
// data's "orders" section since it was placed.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class OrderBackend {

    /** The steps a placed order goes through, in order. */
    private static final String[] STEPS = {"PLACED", "PREPARING", "ON_THE_WAY", "DELIVERED"};

    /** The orders the backend took, by reference. */
    final Map<String, JsonObject> orders = new java.util.concurrent.ConcurrentHashMap<>();
    /** The feedback given, in order: the user, the order, rating, reason, description and whether the order failed. */
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    private final ProfileBackend profiles;
    /** The addresses users registered as order targets, by user id (LocationBackend's). */
    Map<String, List<JsonObject>> registeredAddresses = new java.util.HashMap<>();
    private final int minutesPerStep;
    private final int pageSize;
    /** How far the backend's clock runs ahead of the machine's, in milliseconds. */
    private volatile long clockOffset;

    OrderBackend(JsonObject menu, ProfileBackend profiles) {
        this.profiles = profiles;
        minutesPerStep = menu.getAsJsonObject("orders").get("minutesPerStep").getAsInt();
        pageSize = menu.getAsJsonObject("orders").get("pageSize").getAsInt();
    }

    /**
     * Keeps the order under its "reference", with its user's address of the order request when it has
     * none: one of the profile's addresses, or one the user registered (LocationBackend).
     */
    public void add(JsonObject order) {
        if (!order.has("address") && order.has("request") && order.has("userId")) {
            JsonElement addressId = order.getAsJsonObject("request").get("addressId");
            String id = addressId == null || addressId.isJsonNull() ? null : addressId.getAsString();
            JsonObject address = profiles.address(order.get("userId").getAsString(), id);
            for (JsonObject registered : registeredAddresses.getOrDefault(order.get("userId").getAsString(), new ArrayList<>())) {
                if (address == null && registered.get("id").getAsString().equals(id)) {
                    address = registered.deepCopy();
                }
            }
            order.add("address", address);
        }
        orders.put(order.get("reference").getAsString(), order);
    }

    /** The backend's time now, in milliseconds. */
    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the backend's clock on by the minutes, as if that much time had passed. */
    public void advanceClock(int minutes) {
        clockOffset += minutes * 60_000L;
    }

    /** The answer to an order call, or null when the path is not one or the order is unknown; a failure carries its HTTP code. */
    JsonElement handle(String[] parts, Map<String, String> query, JsonObject request, String userId) {
        if (parts.length == 1 && parts[0].equals("feedback")) {
            return request == null ? null : submitFeedback(request, userId);
        }
        if (parts.length < 2 || !parts[0].equals("orders")) {
            return null;
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("size", "0"));
        if (parts.length == 2 && parts[1].equals("history")) {
            return page(userOrders(userId, false), page, size);
        }
        if (parts.length == 2 && parts[1].equals("feedback")) {
            return page(userOrders(userId, true), page, size);
        }
        if (parts.length == 2 && parts[1].equals("track")) {
            return track(query.getOrDefault("orderId", ""), query.getOrDefault("countryCode", ""), query.getOrDefault("mobile", ""));
        }
        JsonObject order = orders.get(parts[1]);
        if (order == null) {
            return null;
        }
        if (parts.length == 3 && parts[2].equals("info")) {
            return info(order);
        }
        return parts.length == 2 ? current(order) : null;
    }

    /** A copy of the order with its status now: a placed order's step by the time since it was placed. */
    private JsonObject current(JsonObject order) {
        JsonObject copy = order.deepCopy();
        if (order.has("placedAt") && "PLACED".equals(order.get("status").getAsString())) {
            long minutes = (now() - order.get("placedAt").getAsLong()) / 60_000L;
            String status = STEPS[(int) Math.min(STEPS.length - 1, Math.max(0, minutes / minutesPerStep))];
            boolean delivery = "DELIVERY".equalsIgnoreCase(order.get("serviceType").getAsString());
            copy.addProperty("status", status);
            copy.addProperty("statusLabel", status.equals("PLACED") ? "Order placed" : status.equals("PREPARING") ? "Being prepared"
                    : status.equals("ON_THE_WAY") ? (delivery ? "On the way" : "Ready for pickup") : (delivery ? "Delivered" : "Completed"));
        }
        return copy;
    }

    /** The user's orders, newest first; with unrated true, only those the user has not given feedback on. */
    List<JsonObject> userOrders(String userId, boolean unrated) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (userId != null && !userId.isEmpty() && order.has("userId") && userId.equals(order.get("userId").getAsString())
                    && !(unrated && order.has("rated"))) {
                list.add(order);
            }
        }
        list.sort((a, b) -> Long.compare(placedAt(b), placedAt(a)));
        return list;
    }

    /** The page (from 1) of the orders as history rows, size a page (0: the data's page size), and the next page or -1. */
    private JsonObject page(List<JsonObject> list, int page, int size) {
        int perPage = size > 0 ? size : pageSize;
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(list.size(), page * perPage); i++) {
            rows.add(row(list.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("orders", rows);
        answer.addProperty("nextPage", page * perPage < list.size() ? page + 1 : -1);
        return answer;
    }

    /** The order as a history row: id and reference, status, when (milliseconds), items' count and names, total and order mode. */
    private JsonObject row(JsonObject order) {
        JsonObject now = current(order);
        String status = now.get("status").getAsString();
        int quantity = 0;
        StringBuilder names = new StringBuilder();
        for (JsonElement element : order.getAsJsonArray("items")) {
            quantity += element.getAsJsonObject().get("quantity").getAsInt();
            names.append(names.length() == 0 ? "" : ", ").append(element.getAsJsonObject().get("name").getAsString());
        }
        JsonArray amounts = order.getAsJsonArray("amounts");
        JsonObject address = new JsonObject();
        address.add("orderType", order.get("serviceType"));
        if (order.has("address") && order.get("address").isJsonObject()) {
            address.add("tag", order.getAsJsonObject("address").get("tag"));
            address.add("fullAddress", order.getAsJsonObject("address").get("fullAddress"));
        }
        JsonObject row = new JsonObject();
        row.add("id", order.get("reference"));
        row.add("uOrderRef", order.get("reference"));
        row.addProperty("status", java.util.Arrays.asList(STEPS).contains(status) ? status : "PENDING");
        row.addProperty("image", "");
        row.addProperty("createdAt", String.valueOf(placedAt(order)));
        row.addProperty("quantity", quantity);
        row.addProperty("name", names.toString());
        row.add("productPrice", amounts.get(amounts.size() - 1).getAsJsonObject().get("amount"));
        row.add("address", address);
        return row;
    }

    /** The order with the id (its reference, or the reference after a country prefix as "AE-ORD1001") if the mobile is its user's. */
    private JsonObject track(String orderId, String countryCode, String mobile) {
        for (JsonObject order : orders.values()) {
            String reference = order.get("reference").getAsString();
            if ((orderId.equalsIgnoreCase(reference) || orderId.toUpperCase(Locale.ROOT).endsWith("-" + reference.toUpperCase(Locale.ROOT)))
                    && order.has("userId") && profiles.hasNumber(order.get("userId").getAsString(), countryCode, mobile)) {
                return row(order);
            }
        }
        return ProfileBackend.failure(404, "We couldn't find an order with this order ID and mobile number.");
    }

    /** The order as the app's order info: id, mode, dates, status, items, bill, payment, store and address. */
    private JsonObject info(JsonObject order) {
        JsonObject now = current(order);
        JsonObject info = new JsonObject();
        info.add("orderId", order.get("reference"));
        info.add("orderType", order.get("serviceType"));
        info.add("status", now.get("status"));
        info.add("createdAt", order.get("createdAt"));
        info.add("scheduledFor", order.get("scheduledFor"));
        info.addProperty("advanceTime", order.has("scheduledFor") && !order.get("scheduledFor").isJsonNull() ? 1 : 0);
        info.add("items", order.get("items"));
        info.add("amount", order.get("amounts"));
        info.add("vat", order.get("vat"));
        JsonObject payment = new JsonObject();
        payment.add("name", order.getAsJsonObject("payment").get("name"));
        info.add("payment", payment);
        JsonObject store = order.getAsJsonObject("store").deepCopy();
        store.add("localizedName", store.get("name"));
        store.add("localizedAddress", store.get("address"));
        info.add("store", store);
        info.add("address", order.get("address"));
        info.add("paid", order.getAsJsonObject("payment").get("paid"));
        return info;
    }

    /** Keeps the feedback on the request's order (rating, reason, description), which then no longer asks for one. */
    private JsonObject submitFeedback(JsonObject request, String userId) {
        JsonElement orderId = request.get("orderId");
        JsonObject order = orderId == null || orderId.isJsonNull() ? null : orders.get(orderId.getAsString());
        if (order == null) {
            return ProfileBackend.failure(400, "Choose the order you are giving feedback on.");
        }
        JsonObject given = request.deepCopy();
        given.addProperty("userId", userId);
        feedback.add(given);
        order.addProperty("rated", true);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        answer.addProperty("message", "Thank you for your feedback.");
        return answer;
    }

    /** When the order was placed, in milliseconds: its "placedAt", else its "createdAt" read as "yyyy-MM-dd HH:mm". */
    private static long placedAt(JsonObject order) {
        if (order.has("placedAt")) {
            return order.get("placedAt").getAsLong();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse(order.get("createdAt").getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
