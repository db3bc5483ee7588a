// Part of the backend stand-in (see BackendServer): the start screens' calls and the one-time codes.
// It signs in new guest users, sends one-time codes to a phone (a number of a configured country
// must have the country's length, data section "location") or to an email through its stand-in
// gateways, which log the message they would send, and checks those codes: for a signed-in user the
// right code verifies one of the user's numbers (ProfileBackend); else it signs in the phone's user,
// or a new user whose profile is then created; a wrong one is refused. It creates profiles (name and
// email, an email held by another user refused), verifies emails and signs in Google and Facebook
// accounts. The users are ProfileBackend's; sessions and codes are kept in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoginBackend {

    private final ProfileBackend profile;
    /** The configured countries' settings, by key ("ae"). */
    private final JsonObject configs;
    private final int codeLength;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextId = new AtomicInteger(2001);
    /** The signed-in sessions: token to user (a new user without a profile has no "userId" yet). */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** The codes sent and not yet used, by their id. */
    private final Map<String, JsonObject> codes = new ConcurrentHashMap<>();
    /** The stand-in SMS gateway the phone codes go through. */
    public final SmsGateway sms = new SmsGateway("SMS");
    /** The stand-in mail gateway the email codes go through. */
    public final SmsGateway mail = new SmsGateway("Mail");

    LoginBackend(JsonObject menu, ProfileBackend profile) {
        this.profile = profile;
        this.configs = menu.getAsJsonObject("location").getAsJsonObject("configs");
        this.codeLength = menu.getAsJsonObject("profile").get("codeLength").getAsInt();
    }

    /**
     * The answer to a start screen or code call, or null when the path is not one; a failure
     * carries its HTTP code. userId is the "userId" header, token the "token" header.
     */
    JsonElement handle(String[] parts, JsonObject request, String userId, String token) {
        switch (String.join("/", parts)) {
            case "auth/guest":
                JsonObject guest = new JsonObject();
                guest.addProperty("userId", "g" + nextId.getAndIncrement());
                guest.addProperty("medium", "GUEST");
                guest.addProperty("isGuest", 1);
                return signedIn(guest);
            case "otp/send":
                return request == null ? null : sendCode(request, userId);
            case "otp/verify":
                return request == null ? null : verifyPhone(request);
            case "auth/profile":
                return request == null ? null : createProfile(sessions.get(String.valueOf(token)), request);
            case "auth/email/verify":
                return request == null ? null : verifyEmail(sessions.get(String.valueOf(token)), request);
            case "auth/social":
                return request == null ? null : socialLogin(request);
            default:
                return null;
        }
    }

    /**
     * Sends a code to the phone (a number of a configured country of the country's length) or to
     * the email, for the user signed in (if any); the answer holds the code's id and where it went.
     */
    private JsonObject sendCode(JsonObject request, String userId) {
        String medium = CartBackend.string(request, "medium", "");
        String to;
        if ("EMAIL".equals(medium)) {
            to = CartBackend.string(request, "email", "");
            if (to.isEmpty()) {
                return ProfileBackend.failure(400, "Please enter your email");
            }
        } else {
            JsonObject country = configs.getAsJsonObject(CartBackend.string(request, "countryName", "").toLowerCase(Locale.ROOT));
            String phone = CartBackend.string(request, "phoneNumber", "");
            if (!phone.matches("\\d+") || country != null
                    && phone.length() != country.getAsJsonObject("settings").get("phnLength").getAsInt()) {
                return ProfileBackend.failure(400, "Please enter a valid mobile number");
            }
            to = "+" + ProfileBackend.digits(CartBackend.string(request, "countryCode", "")) + phone;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < codeLength; i++) {
            code.append(random.nextInt(10));
        }
        String otpId = "OTP" + nextId.getAndIncrement();
        JsonObject sent = request.deepCopy();
        sent.addProperty("code", code.toString());
        sent.addProperty("to", to);
        sent.addProperty("userId", userId);
        codes.put(otpId, sent);
        ("EMAIL".equals(medium) ? mail : sms).send(to, "Your verification code is " + code);
        JsonObject answer = new JsonObject();
        answer.addProperty("otpId", otpId);
        answer.addProperty("message", "We sent a code to " + to + ".");
        answer.add("phoneNumber", request.get("phoneNumber"));
        answer.add("countryCode", request.get("countryCode"));
        return answer;
    }

    /** The code sent under the id, when the one given is it (used up then); else null. */
    private JsonObject takeCode(JsonObject request, String medium) {
        JsonObject sent = codes.get(CartBackend.string(request, "otpId", ""));
        if (sent == null || !medium.equals(CartBackend.string(sent, "medium", "")) || !CartBackend.string(sent, "code", "").equals(CartBackend.string(request, "otp", ""))) {
            return null;
        }
        codes.remove(CartBackend.string(request, "otpId", ""));
        return sent;
    }

    /**
     * The right code verifies the number of the user it was sent for (the profile answers); sent
     * for nobody signed in, it signs in the phone's user, or a new user whose profile is still to
     * be created.
     */
    private JsonObject verifyPhone(JsonObject request) {
        JsonObject sent = takeCode(request, "PHONE");
        if (sent == null) {
            return ProfileBackend.failure(400, "The code you entered is incorrect");
        }
        JsonObject user = profile.user(CartBackend.string(sent, "userId", ""));
        if (user != null) {
            return profile.verifyNumber(user, sent);
        }
        user = profile.userWithNumber(CartBackend.string(sent, "countryCode", ""), CartBackend.string(sent, "phoneNumber", ""));
        if (user != null) {
            return signedIn(user);
        }
        JsonObject newUser = new JsonObject();
        newUser.addProperty("phnNo", CartBackend.string(sent, "phoneNumber", ""));
        newUser.addProperty("countryCode", CartBackend.string(sent, "countryCode", ""));
        newUser.addProperty("country", CartBackend.string(sent, "countryName", ""));
        newUser.addProperty("medium", "PHONE");
        newUser.addProperty("isNewUser", true);
        return signedIn(newUser);
    }

    /** Creates the profile of the new user the session's phone signed in: name and an unused email required. */
    private JsonObject createProfile(JsonObject session, JsonObject request) {
        if (session == null || session.has("userId")) {
            return ProfileBackend.failure(401, "Please verify your mobile number first");
        }
        String name = CartBackend.string(request, "name", "").trim();
        String email = CartBackend.string(request, "email", "").trim();
        if (name.isEmpty() || email.isEmpty()) {
            return ProfileBackend.failure(400, "Please enter your name and email");
        }
        for (JsonObject user : profile.users.values()) {
            if (email.equalsIgnoreCase(CartBackend.string(user, "email", ""))) {
                return ProfileBackend.failure(400, "This email is used by another account");
            }
        }
        JsonObject user = newUser(name, email, "PHONE");
        user.add("phnNo", session.get("phnNo"));
        user.add("countryCode", session.get("countryCode"));
        user.add("country", session.get("country"));
        user.addProperty("isEmailVerified", false);
        JsonObject phone = new JsonObject();
        phone.add("countryName", session.get("country"));
        phone.add("countryCode", session.get("countryCode"));
        phone.add("phoneNumber", session.get("phnNo"));
        phone.addProperty("isPhoneVerified", 1);
        user.getAsJsonArray("phones").add(phone);
        return signedIn(user);
    }

    /** The right code sent to the signed-in user's email verifies it. */
    private JsonObject verifyEmail(JsonObject session, JsonObject request) {
        JsonObject user = session == null ? null : profile.user(CartBackend.string(session, "userId", ""));
        if (user == null) {
            return ProfileBackend.failure(401, "Please sign in first");
        }
        JsonObject sent = takeCode(request, "EMAIL");
        if (sent == null || !CartBackend.string(sent, "to", "").equalsIgnoreCase(CartBackend.string(user, "email", ""))) {
            return ProfileBackend.failure(400, "The code you entered is incorrect");
        }
        user.addProperty("isEmailVerified", true);
        return signedIn(user);
    }

    /** Signs in the account's user, found by email, or a new one without a phone. */
    private JsonObject socialLogin(JsonObject request) {
        String email = CartBackend.string(request, "email", "");
        for (JsonObject user : profile.users.values()) {
            if (!email.isEmpty() && email.equalsIgnoreCase(CartBackend.string(user, "email", ""))) {
                return signedIn(user);
            }
        }
        return signedIn(newUser(CartBackend.string(request, "name", ""), email, CartBackend.string(request, "medium", "")));
    }

    /** A new user with a profile (no numbers, no addresses yet), kept among the users. */
    private JsonObject newUser(String name, String email, String medium) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", "U" + nextId.getAndIncrement());
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("medium", medium);
        user.add("phones", new JsonArray());
        user.add("addresses", new JsonArray());
        profile.users.put(CartBackend.string(user, "userId", ""), user);
        return user;
    }

    /** A copy of the user with a new session's token. */
    private JsonObject signedIn(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, user);
        JsonObject answer = user.deepCopy();
        answer.addProperty("token", token);
        return answer;
    }
}
