// Part of the backend stand-in (see BackendServer): the profile's calls. It holds the users of the
// data's "profile" section in memory, by id (name, email, phone numbers, one a country, and
// addresses; the users the start screens sign in or create join them), and answers for the user the
// request's "userId" header names: the profile, its edit (the name), the addresses and removing one; and, for a code
// of one of the user's numbers that LoginBackend checked, marks the number verified (adding it when
// the user lacks it).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProfileBackend {

    /** The users by id. */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();

    ProfileBackend(JsonObject menu) {
        JsonObject profile = menu.getAsJsonObject("profile");
        for (JsonElement user : profile.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("userId").getAsString(), user.getAsJsonObject().deepCopy());
        }
    }

    /** The answer to a profile or code call, or null when the path is not one; a failure carries its HTTP code. */
    JsonElement handle(String[] parts, JsonObject request, String userId) {
        String path = String.join("/", parts);
        switch (path) {
            case "profile":
                return user(userId) == null ? failure(401, "Please sign in to see your profile.") : profile(user(userId));
            case "profile/edit":
                return edit(userId, request);
            case "profile/addresses":
                return user(userId) == null ? new JsonArray() : user(userId).getAsJsonArray("addresses").deepCopy();
            case "profile/addresses/delete":
                return request == null ? null : deleteAddress(userId, request.get("id").getAsString());
            default:
                return null;
        }
    }

    /** The user with the id, or null for none (a guest). */
    public JsonObject user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    /** True when the user holds the mobile number under the country's dialling code ("+971" or "971"). */
    boolean hasNumber(String userId, String countryCode, String mobile) {
        JsonObject user = user(userId);
        if (user == null) {
            return false;
        }
        for (JsonElement element : user.getAsJsonArray("phones")) {
            JsonObject phone = element.getAsJsonObject();
            if (digits(phone.get("countryCode").getAsString()).equals(digits(countryCode))
                    && phone.get("phoneNumber").getAsString().equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    /** The user who holds the mobile number under the country's dialling code, or null. */
    JsonObject userWithNumber(String countryCode, String mobile) {
        for (String userId : users.keySet()) {
            if (hasNumber(userId, countryCode, mobile)) {
                return users.get(userId);
            }
        }
        return null;
    }

    /** The user's address with the id, or null. */
    JsonObject address(String userId, String addressId) {
        JsonObject user = user(userId);
        if (user != null && addressId != null) {
            for (JsonElement address : user.getAsJsonArray("addresses")) {
                if (address.getAsJsonObject().get("id").getAsString().equals(addressId)) {
                    return address.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    /** Removes the user's address with the id: a message says so, or a failure that it is not there. */
    private JsonElement deleteAddress(String userId, String addressId) {
        JsonObject user = user(userId);
        if (user != null) {
            JsonArray addresses = user.getAsJsonArray("addresses");
            for (JsonElement address : addresses) {
                if (address.getAsJsonObject().get("id").getAsString().equals(addressId)) {
                    addresses.remove(address);
                    return new JsonPrimitive("Address removed.");
                }
            }
        }
        return failure(404, "This address could not be found.");
    }

    /** The profile as the app reads it: id, name, email and phone numbers. */
    static JsonObject profile(JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.add("userId", user.get("userId"));
        profile.add("name", user.get("name"));
        profile.add("email", user.get("email"));
        profile.add("phones", user.getAsJsonArray("phones").deepCopy());
        return profile;
    }

    /** Keeps the new name (trimmed, not empty) and answers with the profile. */
    private JsonObject edit(String userId, JsonObject request) {
        JsonObject user = user(userId);
        if (user == null) {
            return failure(401, "Please sign in to edit your profile.");
        }
        String name = request == null || !request.has("name") ? "" : request.get("name").getAsString().trim();
        if (name.isEmpty()) {
            return failure(400, "Please enter your name.");
        }
        user.addProperty("name", name);
        return profile(user);
    }

    /**
     * The code sent for a number of the user (sent: its request) was right: the number is verified
     * (added if new); the profile answers.
     */
    JsonObject verifyNumber(JsonObject user, JsonObject sent) {
        JsonObject phone = null;
        for (JsonElement element : user.getAsJsonArray("phones")) {
            JsonObject held = element.getAsJsonObject();
            if (digits(held.get("countryCode").getAsString()).equals(digits(sent.get("countryCode").getAsString()))
                    && held.get("phoneNumber").getAsString().equals(sent.get("phoneNumber").getAsString())) {
                phone = held;
            }
        }
        if (phone == null) {
            phone = new JsonObject();
            phone.add("countryName", sent.get("countryName"));
            phone.add("countryCode", sent.get("countryCode"));
            phone.add("phoneNumber", sent.get("phoneNumber"));
            user.getAsJsonArray("phones").add(phone);
        }
        phone.addProperty("isPhoneVerified", 1);
        return profile(user);
    }

    static String digits(String code) {
        return code.replaceAll("[^0-9]", "");
    }

    static JsonObject failure(int code, String message) {
        JsonObject failure = new JsonObject();
        failure.addProperty("code", code);
        failure.addProperty("message", message);
        return failure;
    }
}
