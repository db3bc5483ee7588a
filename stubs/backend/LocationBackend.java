// Part of the backend stand-in (see BackendServer): the order mode screens' calls. From the data's
// "location" section (each country's configuration settings and what all countries share, the
// cities with the ids of their stores, known places, banners) and the checkout section's stores
// (each with its city, code, services flags del/tak/din/driveThru/carHop, menu and position): the
// configuration (the one the start screens read too), the cities with their stores, the stores
// offering an order mode near a point, a store by code or number, reverse geocoding of "lat,lng"
// to the nearest known place, and banners. It registers stores and delivery addresses as users'
// order targets, in memory per user; a delivery address must lie in a store's delivery area
// (CheckoutBackend's distance check).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class LocationBackend {

    private final JsonObject location;
    private final JsonArray stores;
    private final JsonArray paymentMethods;
    private final CheckoutBackend checkout;
    private final AtomicInteger nextAddressId = new AtomicInteger(101);
    /** The addresses each user registered (delivery addresses and store targets), by user id. */
    final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();

    LocationBackend(JsonObject menu, CheckoutBackend checkout) {
        this.location = menu.getAsJsonObject("location");
        this.stores = menu.getAsJsonObject("checkout").getAsJsonArray("stores");
        this.paymentMethods = menu.getAsJsonObject("checkout").getAsJsonArray("paymentMethods");
        this.checkout = checkout;
    }

    /** The answer to a location call, or null when the path is not one; a failure carries its HTTP code. */
    JsonElement handle(String[] parts, Map<String, String> query, JsonObject request, String userId) {
        String user = userId == null || userId.isEmpty() ? "guest" : userId;
        switch (String.join("/", parts)) {
            case "config":
                return config(query.getOrDefault("country", ""));
            case "location/cities":
                return cities();
            case "location/stores/nearby":
                return nearby(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")),
                        query.getOrDefault("serviceType", "STORE"));
            case "store/register":
                return request == null ? null : registerStore(request, user);
            case "address/register":
                return request == null ? null : saveAddress(request, user, false);
            case "address/update":
                return request == null ? null : saveAddress(request, user, true);
            case "location/geocode":
                return geocode(query.getOrDefault("latlng", ""));
            case "location/banners":
                JsonElement banners = location.getAsJsonObject("banners").get(query.getOrDefault("group", ""));
                return banners != null ? banners : new JsonArray();
            default:
                if (parts.length == 3 && parts[0].equals("location") && parts[1].equals("stores")) {
                    return storeByCode(parts[2]);
                }
                return null;
        }
    }

    /**
     * The configuration of the country with the key (any case): its own settings (dialling code,
     * phone length, currency, hints..., its own order types where it has them, the card payment
     * method's id) and what all countries share (order types, alerts, texts, the countries, feedback
     * and coupon reasons); a failure for a country not served.
     */
    JsonObject config(String country) {
        JsonObject own = location.getAsJsonObject("configs").getAsJsonObject(country.toLowerCase(Locale.ROOT));
        if (own == null) {
            return CheckoutBackend.failure("COUNTRY_NOT_SERVED", "This country is not served.");
        }
        JsonObject config = own.deepCopy();
        for (Map.Entry<String, JsonElement> shared : location.getAsJsonObject("shared").entrySet()) {
            if (!config.has(shared.getKey())) {
                config.add(shared.getKey(), shared.getValue().deepCopy());
            }
        }
        // The card method among the payment methods checkout serves: the one saved cards pay with.
        for (JsonElement method : paymentMethods) {
            if ("CARD".equals(method.getAsJsonObject().get("name").getAsString())) {
                config.getAsJsonObject("settings").add("cardpaymentId", method.getAsJsonObject().get("id"));
            }
        }
        return config;
    }

    /** The cities, each with its stores. */
    private JsonArray cities() {
        JsonArray cities = new JsonArray();
        for (JsonElement element : location.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            JsonObject copy = new JsonObject();
            copy.add("name", city.get("name"));
            copy.add("localizedName", city.get("localizedName"));
            JsonArray cityStores = new JsonArray();
            for (JsonElement id : city.getAsJsonArray("storeIds")) {
                JsonObject store = store(id.getAsInt());
                if (store != null) {
                    cityStores.add(store);
                }
            }
            copy.add("stores", cityStores);
            cities.add(copy);
        }
        return cities;
    }

    /** The online stores offering the order mode within the nearby radius of the point, nearest first. */
    private JsonArray nearby(double latitude, double longitude, String serviceType) {
        double radius = location.get("nearbyRadiusKm").getAsDouble();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if (store.get("online").getAsBoolean() && offers(store, serviceType) && CheckoutBackend.distanceKm(store, latitude, longitude) <= radius) {
                found.add(store);
            }
        }
        found.sort((a, b) -> Double.compare(CheckoutBackend.distanceKm(a, latitude, longitude), CheckoutBackend.distanceKm(b, latitude, longitude)));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** Whether the store's services flag of the order mode is 1. */
    static boolean offers(JsonObject store, String serviceType) {
        String flag;
        switch (serviceType) {
            case "CARHOP":
                flag = "carHop";
                break;
            case "DINEIN":
                flag = "din";
                break;
            case "DRIVETHRU":
                flag = "driveThru";
                break;
            case "DELIVERY":
                flag = "del";
                break;
            default:
                flag = "tak";
                break;
        }
        JsonObject services = store.getAsJsonObject("services");
        return services != null && services.has(flag) && services.get(flag).getAsInt() == 1;
    }

    /** The store whose code (any case) or number is the one given; a failure for none. */
    private JsonObject storeByCode(String code) {
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if (code.equalsIgnoreCase(store.get("storeCode").getAsString()) || code.equals(store.get("storeId").getAsString())) {
                return store;
            }
        }
        return CheckoutBackend.failure("STORE_NOT_FOUND", "No store has this code.");
    }

    /** The store becomes the user's order target: the address the order goes to, at the store. */
    private JsonObject registerStore(JsonObject request, String user) {
        JsonObject store = store(request.get("storeId").getAsInt());
        if (store == null) {
            return CheckoutBackend.failure("STORE_NOT_FOUND", "This store can't take orders.");
        }
        JsonObject address = new JsonObject();
        address.addProperty("id", nextAddressId.getAndIncrement());
        address.add("type", request.get("addressType"));
        address.add("subType", request.get("subType"));
        address.add("storeId", store.get("storeId"));
        address.add("areaId", store.get("areaId"));
        address.add("name", store.get("localizedName"));
        address.add("fullAddress", store.get("localizedAddress"));
        address.add("city", store.get("city"));
        address.add("latitude", store.getAsJsonObject("location").get("latitude"));
        address.add("longitude", store.getAsJsonObject("location").get("longitude"));
        addresses.computeIfAbsent(user, key -> new ArrayList<>()).add(address);
        return address;
    }

    /**
     * Registers (or, with update, changes by its id) a delivery address of the user. It must lie in a
     * store's delivery area and name its building and flat; it is served by that store.
     */
    private JsonObject saveAddress(JsonObject request, String user, boolean update) {
        double latitude = request.get("latitude").getAsDouble();
        double longitude = request.get("longitude").getAsDouble();
        JsonObject store = checkout.deliveryStore(latitude, longitude);
        if (store == null) {
            return CheckoutBackend.failure("LOCATION_NOT_SERVICEABLE", "We don't deliver to this location yet.");
        }
        if (blank(request, "buildingName") || blank(request, "flatNo")) {
            return CheckoutBackend.failure("ADDRESS_INCOMPLETE", "Please enter the building and the flat.");
        }
        List<JsonObject> saved = addresses.computeIfAbsent(user, key -> new ArrayList<>());
        JsonObject address = null;
        if (update) {
            for (JsonObject existing : saved) {
                if (existing.get("id").getAsInt() == request.get("id").getAsInt()) {
                    address = existing;
                }
            }
            if (address == null) {
                return CheckoutBackend.failure("ADDRESS_NOT_FOUND", "This address could not be found.");
            }
        } else {
            address = new JsonObject();
            address.addProperty("id", nextAddressId.getAndIncrement());
            saved.add(address);
        }
        address.addProperty("type", "DELIVERY");
        address.addProperty("subType", "DELIVERY");
        for (String field : new String[]{"fullAddress", "buildingName", "flatNo", "tag", "blockNumber", "latitude", "longitude"}) {
            address.add(field, request.get(field));
        }
        address.add("storeId", store.get("storeId"));
        address.add("areaId", store.get("areaId"));
        address.add("city", store.get("city"));
        JsonObject place = nearestPlace(latitude, longitude);
        if (place != null) {
            address.add("area", place.get("name"));
        }
        return address;
    }

    /** The known place nearest to "lat,lng": its name, address and position; a failure for no point. */
    private JsonObject geocode(String latLng) {
        String[] point = latLng.split(",");
        if (point.length != 2) {
            return CheckoutBackend.failure("INVALID_POINT", "No point was given.");
        }
        JsonObject place = nearestPlace(Double.parseDouble(point[0]), Double.parseDouble(point[1]));
        JsonObject answer = new JsonObject();
        answer.add("name", place.get("name"));
        answer.add("address", place.get("address"));
        JsonObject position = new JsonObject();
        position.add("latitude", place.get("lat"));
        position.add("longitude", place.get("lng"));
        answer.add("location", position);
        return answer;
    }

    private JsonObject nearestPlace(double latitude, double longitude) {
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : location.getAsJsonArray("places")) {
            JsonObject place = element.getAsJsonObject();
            double km = CheckoutBackend.distanceKm(latitude, longitude, place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
            if (km < best) {
                best = km;
                nearest = place;
            }
        }
        return nearest;
    }

    private JsonObject store(int storeId) {
        for (JsonElement element : stores) {
            if (element.getAsJsonObject().get("storeId").getAsInt() == storeId) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean blank(JsonObject request, String field) {
        return !request.has(field) || request.get(field).isJsonNull() || request.get(field).getAsString().trim().isEmpty();
    }
}
