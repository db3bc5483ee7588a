package app.shared;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sydevan.me.App;

import java.util.HashMap;

/** Network state and the tracking calls made around network work. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * The detail lines of a customization as stored (a JSON array of CustomizationDetailData), or
     * null for none.
     */
    public static List<CustomizationDetailData> parseCustomizations(String json) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, new TypeToken<List<CustomizationDetailData>>() { }.getType());
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Sends CleverTap the "Removed From Cart" event for a cart line. */
    public static void trackRemoveFromCart(String name, int productId, int categoryId, float price, String currency, int quantity) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("ProductName", name);
        event.put("ProductID", productId);
        event.put("CategoryID", categoryId);
        event.put("Price", price);
        event.put("Currency", currency);
        event.put("Quantity", quantity);
        App.cleverTapApi.pushEvent("Removed From Cart", event);
    }
}
