package app.shared.core.base.common.support;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.ArrayList;
import java.util.List;

import app.shared.AmountUtils;
import app.shared.AppContainer;

/** What checkout reaches through the app container: settings, backend, cart, and a few facts of the device. */
public class CheckoutRepository {

    public final AppContainer appContainer;

    public CheckoutRepository(AppContainer appContainer) {
        this.appContainer = appContainer;
    }

    /** The platform the order is placed from: "android", its version and the app's. */
    public String getPlatformDetails() {
        return "android|" + Build.VERSION.RELEASE + "|" + AmountUtils.getAppVersion();
    }

    /** Whether the user's wallet is on (IS_WALLET_ENABLED); with it cash on delivery needs no verifying. */
    public boolean isWalletEnabled() {
        return appContainer.preferences.sharedPreferences.getBoolean("IS_WALLET_ENABLED", false);
    }

    /** The names of the cart's lines the validation reports not available, comma separated. */
    public String getChangedItemsText(List<JsonObject> validatedItems, List<CartTable> cartItems) {
        List<String> names = new ArrayList<>();
        for (JsonObject item : validatedItems) {
            if (item.has("errCode") && item.get("errCode").getAsInt() == 0) {
                for (CartTable line : cartItems) {
                    if (line.getProductId() == item.get("id").getAsInt() && !names.contains(line.getName())) {
                        names.add(line.getName());
                    }
                }
            }
        }
        return TextUtils.join(", ", names);
    }
}
