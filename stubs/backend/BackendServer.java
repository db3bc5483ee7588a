// Stand-in for the app's backend (the food-ordering API): a small HTTP server on this machine that
// serves exactly the endpoints of the app's Retrofit service (app.shared.ApiClient.Service), with
// answers computed from the request, from the data file stubs/backend/menu.json and from memory.
// The menu data holds the menu's categories and products, the deals' size items (dealItems: the
// bundles a deal's size loads, not listed in the menu), the sub-category deals with their sizes
// and each size's products (subCategories), the cart's charges (cart) and the coupons (coupons),
// the steps of placed orders (orders) and the users (profile); CartBackend answers the cart's
// calls, OrderBackend the orders' and feedback's, CheckoutBackend checkout's, ProfileBackend the
// profile's, LoginBackend the start screens' and the one-time codes' (guest login, codes sent
// through the SmsGateway stand-in, profiles), LocationBackend the order mode screens' and the
// configuration (data section "location"), HomeBackend the home screen's (section "home":
// the home page, the country switch, stores for links, and the web pages it makes as HTML).
// Tests and the start command run it on 127.0.0.1 on a free port and set the app's BASE_URL to it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class BackendServer {

    /** The menu data file, relative to the project folder. */
    public static final Path MENU_FILE = Paths.get("stubs", "backend", "menu.json");

    private final HttpServer server;
    private final JsonObject menu;
    /** The cart's calls: validation, offers, free items, the cart kept for checkout. */
    public final CartBackend cart;
    /** The users' profiles, numbers and addresses, and the one-time codes sent for numbers. */
    public final ProfileBackend profile;
    /** The orders the backend took, by reference, and the feedback given on them. */
    public final OrderBackend orders;
    /** Checkout's calls: payment methods, location and store checks, advance slots, placing orders. */
    public final CheckoutBackend checkout;
    /** The order mode screens' calls: configuration, cities and stores, store and address registration. */
    public final LocationBackend location;
    /** The start screens' calls and the one-time codes: guest login, codes, profiles, social login. */
    public final LoginBackend login;
    /** The home screen's calls: the home page, the country switch, a link's store, the web pages. */
    public final HomeBackend home;
    /** Set true to answer every request with HTTP 503, as an unreachable backend would fail. */
    public volatile boolean down;
    /** Paths of the requests served so far, with their query, in order. */
    public final java.util.List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();

    private BackendServer(HttpServer server, JsonObject menu) {
        this.server = server;
        this.menu = menu;
        this.cart = new CartBackend(menu, allProducts());
        this.profile = new ProfileBackend(menu);
        this.orders = new OrderBackend(menu, profile);
        this.checkout = new CheckoutBackend(menu, cart, orders);
        this.location = new LocationBackend(menu, checkout);
        orders.registeredAddresses = location.addresses;
        this.login = new LoginBackend(menu, profile);
        this.home = new HomeBackend(menu, orders, location);
    }

    /** Starts the server on 127.0.0.1 on a free port. */
    public static BackendServer start() throws IOException {
        JsonObject menu;
        try (Reader reader = Files.newBufferedReader(MENU_FILE, StandardCharsets.UTF_8)) {
            menu = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer backend = new BackendServer(http, menu);
        http.createContext("/", backend::handle);
        http.start();
        return backend;
    }

    /** The base URL the app's BASE_URL setting takes, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        requests.add(path + (exchange.getRequestURI().getRawQuery() == null ? "" : "?" + exchange.getRequestURI().getRawQuery()));
        String language = exchange.getRequestHeaders().getFirst("language");
        boolean arabic = language != null && language.toLowerCase(Locale.ROOT).startsWith("ar");
        if (down) {
            send(exchange, 503, error("Service unavailable"));
            return;
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        String page = HomeBackend.webPage(String.join("/", parts), arabic, exchange.getRequestHeaders().getFirst("country"));
        if (page != null) {
            byte[] html = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        JsonElement body = null;
        if (parts.length == 2 && parts[0].equals("menu") && parts[1].equals("categories")) {
            body = localized(menu.getAsJsonArray("categories"), arabic);
        } else if (parts.length == 4 && parts[0].equals("menu") && parts[1].equals("categories") && parts[3].equals("products")) {
            int categoryId = Integer.parseInt(parts[2]);
            JsonArray list = new JsonArray();
            for (JsonElement product : menu.getAsJsonArray("products")) {
                if (product.getAsJsonObject().get("catId").getAsInt() == categoryId) {
                    list.add(product);
                }
            }
            body = localized(list, arabic);
        } else if (parts.length == 3 && parts[0].equals("menu") && parts[1].equals("products") && parts[2].equals("favourites")) {
            Set<Integer> ids = new HashSet<>();
            for (String id : query.getOrDefault("ids", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(Integer.parseInt(id.trim()));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement product : menu.getAsJsonArray("products")) {
                if (ids.contains(product.getAsJsonObject().get("id").getAsInt())) {
                    list.add(product);
                }
            }
            body = localized(list, arabic);
        } else if (parts.length == 3 && parts[0].equals("menu") && parts[1].equals("products")) {
            int productId = Integer.parseInt(parts[2]);
            for (JsonElement product : allProducts()) {
                if (product.getAsJsonObject().get("id").getAsInt() == productId) {
                    body = localized(product, arabic);
                }
            }
            if (body == null) {
                send(exchange, 404, error("Product not found"));
                return;
            }
        } else if (parts.length == 3 && parts[0].equals("menu") && parts[1].equals("subcategories")) {
            body = subCategory(Integer.parseInt(parts[2]), Integer.parseInt(query.getOrDefault("limit", "10")),
                    Integer.parseInt(query.getOrDefault("page", "0")), arabic);
            if (body == null) {
                send(exchange, 404, error("Sub-category not found"));
                return;
            }
        } else if (parts.length == 2 && parts[0].equals("menu") && parts[1].equals("search")) {
            body = search(query.getOrDefault("term", ""), Integer.parseInt(query.getOrDefault("offset", "0")),
                    Integer.parseInt(query.getOrDefault("limit", "20")), arabic);
        } else {
            JsonObject request = null;
            if ("POST".equals(exchange.getRequestMethod())) {
                try (Reader reader = new java.io.InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    JsonElement parsed = JsonParser.parseReader(reader);
                    request = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
                }
            }
            // The user the request is made for: the "userId" header the app sends, empty for a guest.
            String userId = exchange.getRequestHeaders().getFirst("userId");
            body = cart.handle(parts, query, request);
            if (body == null) {
                body = orders.handle(parts, query, request, userId);
            }
            if (body == null) {
                body = profile.handle(parts, request, userId);
            }
            if (body == null) {
                body = checkout.handle(parts, query, request);
            }
            if (body == null) {
                body = location.handle(parts, query, request, userId);
            }
            if (body == null) {
                body = login.handle(parts, request, userId, exchange.getRequestHeaders().getFirst("token"));
            }
            if (body == null) {
                body = home.handle(parts, query, arabic, userId, baseUrl());
            }
            if (body != null && parts.length == 3 && parts[1].equals("free-items")) {
                body = localized(body, arabic);
            }
        }
        if (body == null) {
            send(exchange, 404, error("No such endpoint: " + path));
            return;
        }
        // A failure body carries its HTTP code.
        send(exchange, body.isJsonObject() && body.getAsJsonObject().has("code") ? body.getAsJsonObject().get("code").getAsInt() : 200, body);
    }

    /** The menu's products, the deals' size items and the products of the sub-category deals' sizes. */
    private java.util.List<JsonElement> allProducts() {
        java.util.List<JsonElement> products = new java.util.ArrayList<>();
        menu.getAsJsonArray("products").forEach(products::add);
        menu.getAsJsonArray("dealItems").forEach(products::add);
        for (JsonElement deal : menu.getAsJsonArray("subCategories")) {
            for (JsonElement size : deal.getAsJsonObject().getAsJsonArray("subcategories")) {
                size.getAsJsonObject().getAsJsonArray("products").forEach(products::add);
            }
        }
        return products;
    }

    /**
     * A sub-category deal with its sizes (without their products), or one size of a deal with the
     * deal's step count and the page of its products (page from 0, limit per page); null for an
     * unknown id.
     */
    private JsonObject subCategory(int id, int limit, int page, boolean arabic) {
        for (JsonElement element : menu.getAsJsonArray("subCategories")) {
            JsonObject deal = element.getAsJsonObject();
            JsonArray sizes = new JsonArray();
            for (JsonElement size : deal.getAsJsonArray("subcategories")) {
                JsonObject copy = size.getAsJsonObject().deepCopy();
                copy.remove("products");
                sizes.add(copy);
                if (size.getAsJsonObject().get("id").getAsInt() == id) {
                    JsonArray products = size.getAsJsonObject().getAsJsonArray("products");
                    JsonArray pageOfProducts = new JsonArray();
                    for (int i = page * limit; i < Math.min(products.size(), (page + 1) * limit); i++) {
                        pageOfProducts.add(products.get(i));
                    }
                    copy.addProperty("parentId", deal.get("id").getAsInt());
                    copy.add("stepRepeat", deal.get("stepRepeat"));
                    copy.add("products", localized(pageOfProducts, arabic));
                    return copy;
                }
            }
            if (deal.get("id").getAsInt() == id) {
                JsonObject copy = deal.deepCopy();
                copy.add("subcategories", sizes);
                return copy;
            }
        }
        return null;
    }

    /** Products whose name holds the term, case-insensitively; one page of them from offset. */
    private JsonObject search(String term, int offset, int limit, boolean arabic) {
        JsonArray matches = new JsonArray();
        String needle = term.trim().toLowerCase(Locale.ROOT);
        for (JsonElement product : menu.getAsJsonArray("products")) {
            JsonObject item = product.getAsJsonObject();
            String name = item.get(arabic && item.has("nameAr") ? "nameAr" : "name").getAsString();
            if (!needle.isEmpty() && name.toLowerCase(Locale.ROOT).contains(needle)) {
                matches.add(item);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(matches.size(), offset + limit); i++) {
            page.add(matches.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalCount", matches.size());
        pagination.addProperty("offset", offset);
        pagination.addProperty("limit", limit);
        pagination.addProperty("nextOffset", offset + limit < matches.size() ? offset + limit : -1);
        JsonObject result = new JsonObject();
        result.add("list", localized(page, arabic));
        result.add("pagination", pagination);
        return result;
    }

    /**
     * A copy with "name" taken from "nameAr" when the request is in Arabic and one is given, and
     * each product keyed by language, menu and category as the app's local tables key it.
     */
    private static JsonElement localized(JsonElement element, boolean arabic) {
        JsonElement copy = element.deepCopy();
        String language = arabic ? "ar" : "en";
        Iterable<JsonElement> items = copy.isJsonArray() ? copy.getAsJsonArray() : java.util.Collections.singletonList(copy);
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (arabic && object.has("nameAr")) {
                object.add("name", object.get("nameAr"));
            }
            if (object.has("catId")) {
                String langMenuId = language + "_" + object.get("menuId").getAsInt();
                object.addProperty("language", language);
                object.addProperty("langMenuId", langMenuId);
                object.addProperty("langMenuIdCatId", langMenuId + "_" + object.get("catId").getAsInt());
                object.addProperty("langMenuIdProductId", langMenuId + "_" + object.get("id").getAsInt());
                object.addProperty("langMenuIdCatIdProductId", langMenuId + "_" + object.get("catId").getAsInt() + "_" + object.get("id").getAsInt());
            }
        }
        return copy;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return error;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.put(key, value);
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
