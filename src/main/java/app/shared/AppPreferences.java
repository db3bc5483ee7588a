package app.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.App;
import com.sydevan.me.data.model.CouponReasons;
import com.sydevan.me.data.model.Instructions;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.promotions.Deal;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's settings, kept in Android SharedPreferences: language, country, menu and store
 * choices, login state, the saved address, the cart's coupon and its offer, and the backend's base
 * URL. Objects are stored as JSON.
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

    /** 0 for a registered user. */
    public int getUserState() {
        return sharedPreferences.getInt("USER_STATE", 0);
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

    /** 1 for a guest, 0 for a signed-in user. */
    public int getGuestUserState() {
        return isLoggedIn() ? 0 : 1;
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
}
