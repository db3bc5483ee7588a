package app.shared;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;

import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.adjust.sdk.AdjustEvent;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sydevan.me.App;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.shared.core.support.common.internal.AdjustState;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

    /** The text of the file at the path in the app's assets, or null when there is none. */
    public static String readFile(String path) {
        try (InputStream in = App.appContext.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Hands the event to Adjust, which tracks it once it has started. */
    public static void trackEvent(AdjustEvent event) {
        AdjustState state = app.shared.core.support.common.internal.NetworkUtils.getAdjustState();
        if (state.checkInitialized("trackEvent")) {
            state.adjustInstance.trackEvent(event);
        }
    }

    /**
     * Hands the backend the cart the order is about to be placed with: its lines, the user, the
     * validation's hash and total, the app version and the address label.
     */
    public static void uploadCartData(List<CartTable> cartItems, String userId, CartValidationResModel validation, String appVersion, String addressLabel) {
        CartRepository repository = AppContainer.getInstance().cartRepository;
        JsonObject cart = new JsonObject();
        JsonArray lines = new JsonArray();
        for (CartTable item : cartItems) {
            lines.add(repository.toRequestItem(item));
        }
        cart.add("items", lines);
        cart.addProperty("userId", userId);
        cart.addProperty("hash", validation != null ? validation.getHash() : "");
        cart.addProperty("appVersion", appVersion);
        cart.addProperty("addressLabel", addressLabel);
        repository.dataManager.apiClient.service.uploadCart(cart).enqueue(new NetworkCallback<JsonObject>() {
            @Override
            public void onResponse(Result<JsonObject> result) {
            }
        });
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
