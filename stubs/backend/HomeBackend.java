// Part of the backend stand-in (see BackendServer): the home screen's calls, from the data's "home"
// section (its widgets and promos, each for some countries, some stores or signed-in users with
// orders) and the "location" section's country configurations: the home page for the request's
// country, language and store (with the order rows only for a user with orders), the switch to a
// country (its whole configuration, as LocationBackend's "config" answers it, the user's order
// targets of the old country forgotten), a store by id or number for a link's order mode, and the
// web pages (terms, FAQs, nutrition) made in the request's language.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class HomeBackend {

    private final JsonObject home;
    private final JsonObject configs;
    private final JsonArray stores;
    private final OrderBackend orders;
    private final LocationBackend location;

    HomeBackend(JsonObject menu, OrderBackend orders, LocationBackend location) {
        this.home = menu.getAsJsonObject("home");
        this.configs = menu.getAsJsonObject("location").getAsJsonObject("configs");
        this.stores = menu.getAsJsonObject("checkout").getAsJsonArray("stores");
        this.orders = orders;
        this.location = location;
    }

    /** The answer to a home call, or null when the path is not one; a failure carries its HTTP code. */
    JsonElement handle(String[] parts, Map<String, String> query, boolean arabic, String userId, String baseUrl) {
        String path = String.join("/", parts);
        if (path.equals("home/widgets")) {
            return page(query.getOrDefault("country", ""), query.getOrDefault("store", ""), arabic, userId, baseUrl);
        } else if (path.equals("country/change")) {
            String country = query.getOrDefault("country", "");
            if (!configs.has(country.toLowerCase(Locale.ROOT))) {
                return CheckoutBackend.failure("COUNTRY_NOT_SERVED", "We don't serve this country yet.");
            }
            location.addresses.remove(userId == null || userId.isEmpty() ? "guest" : userId);
            // The whole configuration, as "config" answers it: the country's own and what all share.
            return location.config(country);
        } else if (parts.length == 3 && parts[0].equals("store") && (parts[1].equals("by-id") || parts[1].equals("by-number"))) {
            return store(parts[2], parts[1].equals("by-id") ? "storeId" : "storeCode", query.getOrDefault("type", ""));
        }
        return null;
    }

    /**
     * The widgets and promo for the country (and store, when one is chosen), titles in the request's
     * language, a video's path as a URL of this server; the order rows (ORDER_HISTORY, REORDER)
     * only for a user with orders.
     */
    private JsonObject page(String country, String store, boolean arabic, String userId, String baseUrl) {
        boolean hasOrders = userId != null && !userId.isEmpty() && !orders.userOrders(userId, false).isEmpty();
        JsonArray widgets = new JsonArray();
        for (JsonElement element : home.getAsJsonArray("widgets")) {
            JsonObject widget = element.getAsJsonObject();
            String type = widget.getAsJsonObject("widgetData").get("widgetType").getAsString();
            boolean orderRow = type.equals("ORDER_HISTORY") || type.equals("REORDER");
            if (holds(widget, "countries", country) && (!widget.has("stores") || holds(widget, "stores", store)) && (!orderRow || hasOrders)) {
                JsonObject copy = widget.deepCopy();
                copy.addProperty("position", widgets.size());
                JsonObject data = copy.getAsJsonObject("widgetData");
                if (arabic && data.has("titleAr")) {
                    data.add("title", data.get("titleAr"));
                }
                if (data.has("media")) {
                    for (JsonElement medium : data.getAsJsonArray("media")) {
                        if (medium.getAsJsonObject().has("videoPath")) {
                            medium.getAsJsonObject().addProperty("videoUrl", baseUrl + medium.getAsJsonObject().get("videoPath").getAsString());
                        }
                    }
                }
                widgets.add(copy);
            }
        }
        JsonObject page = new JsonObject();
        page.add("widgets", widgets);
        JsonObject promo = home.getAsJsonObject("promos").getAsJsonObject(country.toLowerCase(Locale.ROOT));
        if (promo != null) {
            page.add("promo", promo);
        }
        return page;
    }

    /** Whether the widget's list under the key holds the value (any case); a widget without the list is for all. */
    private static boolean holds(JsonObject widget, String key, String value) {
        if (!widget.has(key)) {
            return true;
        }
        for (JsonElement item : widget.getAsJsonArray(key)) {
            if (item.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** The store whose id (or code) is the one given, when it offers the link's order mode ("" any). */
    private JsonObject store(String id, String field, String type) {
        String mode = type.equalsIgnoreCase("carhop") ? "CARHOP" : type.equalsIgnoreCase("dineIn") ? "DINEIN"
                : type.equalsIgnoreCase("driveThru") ? "DRIVETHRU" : type.equalsIgnoreCase("fromStore") ? "STORE" : null;
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject();
            if (id.equalsIgnoreCase(store.get(field).getAsString())) {
                return mode == null || LocationBackend.offers(store, mode) ? store
                        : CheckoutBackend.failure("SERVICE_NOT_AVAILABLE", store.get("localizedName").getAsString() + " does not offer this order mode.");
            }
        }
        return CheckoutBackend.failure("STORE_NOT_FOUND", "No store has this number.");
    }

    /** The web page at the path (terms, FAQs, nutrition) in the language; null for another path. */
    static String webPage(String path, boolean arabic, String country) {
        String title;
        String body;
        switch (path) {
            case "user-service/terms-condition":
                title = arabic ? "الشروط والأحكام" : "Terms and conditions";
                body = arabic ? "تنطبق هذه الشروط على الطلبات في " : "These terms apply to orders placed in ";
                break;
            case "user-service/faq":
                title = arabic ? "الأسئلة الشائعة" : "FAQs";
                body = arabic ? "أسئلة وأجوبة عن الطلب في " : "Questions and answers about ordering in ";
                break;
            case "user-service/nutrition-info":
                title = arabic ? "المعلومات الغذائية" : "Nutrition information";
                body = arabic ? "القيم الغذائية للقائمة في " : "The nutrition values of the menu in ";
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html lang=\"" + (arabic ? "ar" : "en") + "\"" + (arabic ? " dir=\"rtl\"" : "") + "><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body><h1>" + title + "</h1><p>" + body + (country == null ? "" : country.toUpperCase(Locale.ROOT))
                + ".</p></body></html>";
    }
}
