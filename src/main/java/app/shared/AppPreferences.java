package app.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.App;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Constants;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's settings, kept in Android SharedPreferences: language, country, menu and store
 * choices, login state, the saved address, the cart's coupon and its offer, the backend's base
 * URL, and the country configuration's settings (order modes, default map point, texts). Objects
 * are stored as JSON.
 */
public class AppPreferences {

    private static AppPreferences instance;

    private final Gson gson = new Gson();

    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /** Returns the one instance, created over the application context on first use. */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences(App.appContext);
        }
        return instance;
    }

    /** The app's language: "En" or "Ar". */
    public String getAppLanguage() {
        return sharedPreferences.getString("APP_LANGUAGE", "En");
    }

    public void setLanguage(String language) {
        sharedPreferences.edit().putString("APP_LANGUAGE", language).apply();
    }

    public boolean isArabic() {
        return "Ar".equalsIgnoreCase(getAppLanguage());
    }

    /** The selected country's key, lower case ("ae"). */
    public String getCountryKey() {
        return sharedPreferences.getString("COUNTRY_KEY", "ae");
    }

    /** The selected country's currency ("AED"). */
    public String getCurrency() {
        return sharedPreferences.getString("CURRENCY", "AED");
    }

    /** The id of the menu the app currently shows. */
    public String getMenuId() {
        return sharedPreferences.getString("MENU_ID", "");
    }

    /** The base URL of the app's images (country flags, order mode icons). */
    public String getHomeImageUrl() {
        return sharedPreferences.getString("HOME_IMAGE_URL", "");
    }

    /** The id of the store the user ordered from, 0 when none is chosen. */
    public int getStoreId() {
        return sharedPreferences.getInt("STORE_ID", 0);
    }

    public boolean isLoggedIn() {
        return sharedPreferences.getBoolean("IS_LOGGED_IN", false);
    }

    /** 0 for a registered user, 1 for a guest or before anyone signs in (USER_STATE). */
    public int getUserState() {
        return sharedPreferences.getInt("USER_STATE", 1);
    }

    /** When the local cart last changed against the cart kept by the backend, 0 before. */
    public long getCartUpdatedAt() {
        return sharedPreferences.getLong("CART_UPDATED_AT", 0);
    }

    public void setLastCartActionTime(long time) {
        sharedPreferences.edit().putLong("LAST_CART_ACTION_TIME", time).apply();
    }

    /** The user's profiles, one per country; empty when none are stored. */
    public List<MultiProfileData> getMultiProfileData() {
        List<MultiProfileData> list = gson.fromJson(sharedPreferences.getString("MULTI_PROFILE_DATA", "[]"),
                new TypeToken<List<MultiProfileData>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** The delivery address or store the user chose, or null. */
    public SavedAddress getSavedAddress() {
        return gson.fromJson(sharedPreferences.getString("SAVED_ADDRESS", null), SavedAddress.class);
    }

    /** The signed-in user's id, "" for a guest. */
    public String getUserId() {
        return sharedPreferences.getString("USER_ID", "");
    }

    /** When the user was last asked to rate the app, "" before. */
    public String getAppRatingDate() {
        return sharedPreferences.getString("APP_RATING_DATE", "");
    }

    /** The coupon code entered for the cart, "" without one. */
    public String getCouponCode() {
        return sharedPreferences.getString("COUPON_CODE", "");
    }

    public void setCouponCode(String couponCode) {
        sharedPreferences.edit().putString("COUPON_CODE", couponCode).apply();
    }

    /** The offer of the cart's applied coupon, or null. */
    public Deal getDeal() {
        return gson.fromJson(sharedPreferences.getString("COUPON_DEAL", null), Deal.class);
    }

    public void saveDeal(Deal deal) {
        sharedPreferences.edit().putString("COUPON_DEAL", deal == null ? null : gson.toJson(deal)).apply();
    }

    /** The coupon failure reason codes of the app configuration, or null before it is loaded. */
    public CouponReasons getCouponReasons() {
        return gson.fromJson(sharedPreferences.getString("COUPON_REASONS", null), CouponReasons.class);
    }

    /** The id of the cart the order is placed with (CURRENT_CART_ID), "" before checkout. */
    public String getCartId() {
        return sharedPreferences.getString("CURRENT_CART_ID", "");
    }

    public int getCountryId() {
        return sharedPreferences.getInt("COUNTRY_ID", 0);
    }

    /** The id of the app session the backend gave, 0 before one. */
    public long getSessionId() {
        return sharedPreferences.getLong("SESSION_ID", 0);
    }

    /** The order instructions the user added in the cart (CURRENT_USER_INSTRUCTION), or none. */
    public List<Instructions> getInstructions() {
        List<Instructions> list = gson.fromJson(sharedPreferences.getString("CURRENT_USER_INSTRUCTION", "[]"),
                new TypeToken<List<Instructions>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** The payment method of the user's last order, 0 before one. */
    public int getLastPaymentMethodId() {
        return sharedPreferences.getInt("LAST_PAYMENT_METHOD_ID", 0);
    }

    /** The base URL of the backend the app's Retrofit client talks to. */
    public String getBaseUrl() {
        return sharedPreferences.getString("BASE_URL", "http://127.0.0.1:8080/");
    }

    public void setBaseUrl(String baseUrl) {
        sharedPreferences.edit().putString("BASE_URL", baseUrl).apply();
    }

    /** The id of the cash on delivery payment method, 1 unless set. */
    public int getCashOnDelivery() {
        return sharedPreferences.getInt("CASH_ON_DELIVERY_ID", 1);
    }

    /** Saves the order's target: a delivery address or a store, with the time it was chosen. */
    public void saveSavedAddress(SavedAddress savedAddress) {
        sharedPreferences.edit().putString("SAVED_ADDRESS", gson.toJson(savedAddress)).apply();
    }

    public void clearSavedAddress() {
        sharedPreferences.edit().remove("SAVED_ADDRESS").apply();
    }

    /** The order mode chosen (CURRENT_MODE): DELIVERY, STORE, CURBSIDE, DINEIN, DRIVETHRU. */
    public void setCurrentMode(String mode) {
        sharedPreferences.edit().putString("CURRENT_MODE", mode).apply();
    }

    /** The store chosen for the order (STORE_SELECTION, its JSON), "" without one. */
    public void setStoreSelection(String store) {
        sharedPreferences.edit().putString("STORE_SELECTION", store).apply();
    }

    /** How the user signed in: 0 by phone, 1 by a social account (LOGIN_TYPE "GOOGLE" or "FB"). */
    public int getLoginType() {
        String loginType = sharedPreferences.getString("LOGIN_TYPE", "PHONE");
        return "GOOGLE".equals(loginType) || "FB".equals(loginType) ? 1 : 0;
    }

    /** How the user last chose to sign in: "GOOGLE", "FB" or "PHONE". */
    public void setLoginType(String loginType) {
        sharedPreferences.edit().putString("LOGIN_TYPE", loginType).apply();
    }

    /** The order types of the country with their order modes (ADDRESS_TYPE_CONFIGS), none before the configuration. */
    public List<AddressTypeConfig> getAddressTypeConfigs() {
        List<AddressTypeConfig> list = gson.fromJson(sharedPreferences.getString("ADDRESS_TYPE_CONFIGS", "[]"),
                new TypeToken<List<AddressTypeConfig>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /** Makes the country with the key ("ae", any case) the selected one. */
    public void setCountry(String countryKey) {
        sharedPreferences.edit().putString("COUNTRY_KEY", countryKey.toLowerCase()).apply();
    }

    /** The selected country's full name (COUNTRY_FULL_NAME), "United Arab Emirates" unless set. */
    public String getCountryFullName() {
        return sharedPreferences.getString("COUNTRY_FULL_NAME", "United Arab Emirates");
    }

    /** The configured text for a search outside the selected country, or null. */
    public CountryAlert getSingleChangeCountryAlert() {
        return gson.fromJson(sharedPreferences.getString("SINGLE_CHANGE_COUNTRY_ALERT", null), CountryAlert.class);
    }

    /** The configured text for a map point outside the selected country, or null. */
    public CountryAlert getChangeCountryAlert() {
        return gson.fromJson(sharedPreferences.getString("CHANGE_COUNTRY_ALERT", null), CountryAlert.class);
    }

    /** Makes the country the app's: its key and full name. */
    public void changeCountry(CountrySpecificValidation country) {
        sharedPreferences.edit().putString("COUNTRY_KEY", country.getCountry().toLowerCase())
                .putString("COUNTRY_FULL_NAME", country.getFullCountryName()).apply();
    }

    /** The phone number of customer support (customerCare), the app's own unless configured. */
    public String getSupportNumber() {
        return sharedPreferences.getString("customerCare", App.appContext.getString(com.pizzahutapp.R.string.support_phone));
    }

    /**
     * Keeps the settings of the country's configuration: each entry of its "settings" under its
     * own key (numbers as long, countrySwitchInterval, phnLength and cardpaymentId as int), its order
     * types, its alerts, its constants (the feedback reasons) and coupon reasons as JSON, and the
     * used-up coupon message.
     */
    public void saveConfig(JsonObject config) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (config.has("settings")) {
            for (Map.Entry<String, JsonElement> entry : config.getAsJsonObject("settings").entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull()) {
                    continue;
                }
                if (!value.isJsonPrimitive()) {
                    editor.putString(entry.getKey(), value.toString());
                } else if (value.getAsJsonPrimitive().isBoolean()) {
                    editor.putBoolean(entry.getKey(), value.getAsBoolean());
                } else if (value.getAsJsonPrimitive().isNumber()
                        && ("countrySwitchInterval".equals(entry.getKey()) || "phnLength".equals(entry.getKey())
                        || "cardpaymentId".equals(entry.getKey()))) {
                    editor.putInt(entry.getKey(), value.getAsInt());
                } else if (value.getAsJsonPrimitive().isNumber()) {
                    editor.putLong(entry.getKey(), value.getAsLong());
                } else {
                    editor.putString(entry.getKey(), value.getAsString());
                }
            }
        }
        if (config.has("addressTypeConfigs")) {
            editor.putString("ADDRESS_TYPE_CONFIGS", config.get("addressTypeConfigs").toString());
        }
        if (config.has("singleChangeCountryAlert")) {
            editor.putString("SINGLE_CHANGE_COUNTRY_ALERT", config.get("singleChangeCountryAlert").toString());
        }
        if (config.has("changeCountryAlert")) {
            editor.putString("CHANGE_COUNTRY_ALERT", config.get("changeCountryAlert").toString());
        }
        if (config.has("constants")) {
            editor.putString("CONSTENT", config.get("constants").toString());
        }
        if (config.has("couponReasons")) {
            editor.putString("COUPON_REASONS", config.get("couponReasons").toString());
        }
        if (config.has("couponUsageExhaust")) {
            editor.putString("COUPON_USAGE_EXHAUST", config.get("couponUsageExhaust").getAsString());
        }
        editor.apply();
    }

    /** The selected country's mobile number pattern (phnRegex); the UAE's unless set. */
    public String getMobileRegex() {
        return sharedPreferences.getString("phnRegex", "^5[0-9]{8}$");
    }

    /** How many digits the selected country's mobile numbers have (phnLength), 9 unless set. */
    public int getPhoneLength() {
        return sharedPreferences.getInt("phnLength", 9);
    }

    /** The selected country's dialling code (defaultCCode), "+971" unless set. */
    public String getDefaultCountryCode() {
        return sharedPreferences.getString("defaultCCode", "+971");
    }

    /** The app configuration's constants (CONSTENT, as JSON): the feedback reasons; null before they are stored. */
    public Constants getConstants() {
        return gson.fromJson(sharedPreferences.getString("CONSTENT", null), Constants.class);
    }

    public String getUserName() {
        return sharedPreferences.getString("USER_NAME", "");
    }

    public String getUserEmail() {
        return sharedPreferences.getString("USER_EMAIL", "");
    }

    /** Whether the stored profile is the backend's ("success") or is to be loaded again ("failure", unless set). */
    public String getProfileStatus() {
        return sharedPreferences.getString("PROFILE_STATUS", "failure");
    }

    public void setProfileStatus(String status) {
        sharedPreferences.edit().putString("PROFILE_STATUS", status).apply();
    }

    /** Whether the profile is to open in its edit mode (EDIT_PROFILE). */
    public boolean isEditModeRequested() {
        return sharedPreferences.getBoolean("EDIT_PROFILE", false);
    }

    /**
     * Keeps the signed-in user or the profile the backend sent: id, name, email and user state (a
     * registered user counts as logged in); with its phone numbers, the stored profile is then the
     * backend's.
     */
    public void saveUser(UserModel user) {
        SharedPreferences.Editor editor = sharedPreferences.edit()
                .putString("USER_NAME", user.getName())
                .putString("USER_EMAIL", user.getEmail())
                .putInt("USER_STATE", user.getIsGuest())
                .putBoolean("IS_LOGGED_IN", user.getIsGuest() == 0);
        if (user.getUserId() != null) {
            editor.putString("USER_ID", user.getUserId());
        }
        if (user.getPhones() != null) {
            editor.putString("MULTI_PROFILE_DATA", gson.toJson(user.getPhones())).putString("PROFILE_STATUS", "success");
        }
        editor.apply();
    }

    /** Keeps the user state: 1 for a guest, 0 for a registered user. */
    public void setGuestLogin(boolean guest) {
        sharedPreferences.edit().putInt("USER_STATE", guest ? 1 : 0).apply();
    }

    /** Signs the user out: the login state, the user and the stored profile go. */
    public void clearSession() {
        sharedPreferences.edit().putBoolean("IS_LOGGED_IN", false).remove("USER_ID").remove("USER_NAME").remove("USER_EMAIL")
                .remove("MULTI_PROFILE_DATA").remove("PROFILE_STATUS").remove("USER_STATE").apply();
    }

    /** The file name, in the app's assets, of the splash animation. */
    public String getLottieFileName() {
        return sharedPreferences.getString("LOTTIE_FILE_NAME", "splash_lottie.json");
    }

    /** Messages for the home screen; the home screen hands its own live data in here. */
    public LiveEvent<String> messageData;

    /** How many orders the user placed (ORDER_COUNT), 0 before the first. */
    public int getOrderCount() {
        return sharedPreferences.getInt("ORDER_COUNT", 0);
    }

    /** The coupon a deep link asks the cart to apply, "" without one. */
    public String getAutoApplyCoupon() {
        return sharedPreferences.getString("AUTO_APPLY_COUPON", "");
    }

    public void setAutoApplyCoupon(String coupon) {
        sharedPreferences.edit().putString("AUTO_APPLY_COUPON", coupon).apply();
    }

    /** The extra details a deep link sent for the order, "" without them. */
    public String getExtraDetails() {
        return sharedPreferences.getString("EXTRA_DETAILS", "");
    }

    public void setExtraDetails(String extraDetails) {
        sharedPreferences.edit().putString("EXTRA_DETAILS", extraDetails).apply();
    }

    /** Whether a device location is checked against the country's area (REGION_CHECK_ENABLED in the configuration). */
    public boolean isRegionCheckEnabled() {
        return sharedPreferences.getBoolean("REGION_CHECK_ENABLED", false);
    }

    /** How the last home page load went ("success", "failure"), "" before one. */
    public String getHomeStatus() {
        return sharedPreferences.getString("HOME_STATUS", "");
    }

    /** The signed-in user as stored (id, name, email), null for a guest. */
    public UserModel getUserModel() {
        if (!isLoggedIn()) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userId", getUserId());
        user.addProperty("name", getUserName());
        user.addProperty("email", getUserEmail());
        return gson.fromJson(user, UserModel.class);
    }
}
