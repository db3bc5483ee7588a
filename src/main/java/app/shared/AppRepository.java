package app.shared;

import com.sydevan.me.data.model.AddressSubType;
import com.sydevan.me.data.model.AddressTypeConfig;
import com.sydevan.me.data.model.Event;
import androidx.lifecycle.LiveData;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The repository of the app-wide StoreLocationViewModel: the saved order target and how long it
 * holds, the store choice, the products of the home widgets, and the subscriptions to drop when
 * the view model goes.
 */
public class AppRepository extends ConfigRepository {
    public final CompositeDisposable disposables = new CompositeDisposable();

    public AppRepository(AppContainer container) {
        super(container);
    }

    /** The order's target the user chose, or null. */
    public SavedAddress getCurrentSavedAddress() {
        return dataManager.preferences.getSavedAddress();
    }

    /** How long a chosen target holds, in minutes (SAVED_ADDRESS_TIMEOUT, 60 unset). */
    public long getSavedAddressTimeout() {
        return dataManager.preferences.sharedPreferences.getInt("SAVED_ADDRESS_TIMEOUT", 60);
    }

    /** Whether the saved dine-in store still holds: chosen within the timeout. */
    public boolean isSavedStoreValid() {
        SavedAddress saved = getCurrentSavedAddress();
        return saved != null && saved.getStore() != null && !AmountUtils.isExpired(saved.getTime(), getSavedAddressTimeout());
    }

    /** Forgets the store chosen for the order. */
    public void clearStoreSelection() {
        dataManager.preferences.sharedPreferences.edit().remove("STORE_ID").apply();
    }

    /** The menu's products with the ids, as menu rows, once the backend sends them. */
    public LiveData<List<PendingRequest>> getProductsByIds(List<Integer> ids) {
        LiveEvent<List<PendingRequest>> rows = new LiveEvent<>();
        StringBuilder joined = new StringBuilder();
        for (Integer id : ids) {
            joined.append(joined.length() > 0 ? "," : "").append(id);
        }
        dataManager.apiClient.service.getFavProductList(joined.toString(), "PHD", getLanguageCode(), getCountryCode(), "app",
                getDeviceId(), "v9").enqueue(new NetworkCallback<List<ProductDbDto>>() {
            @Override
            public void onResponse(Result<List<ProductDbDto>> result) {
                List<PendingRequest> list = new ArrayList<>();
                if (result.isSuccessful() && result.getData() != null) {
                    for (ProductDbDto product : result.getData()) {
                        PendingRequest row = new PendingRequest();
                        row.category = product;
                        list.add(row);
                    }
                }
                rows.setValue(list);
            }
        });
        return rows;
    }

    /**
     * The home page (widgets and promo) for the country, language and store; unless forced, the
     * page already loaded for the same ones is answered again.
     */
    public LiveEvent<Event<HomeWidgetsResult>> loadHome(boolean forceRefresh) {
        LiveEvent<Event<HomeWidgetsResult>> result = new LiveEvent<>();
        HomeConfigRepository home = dataManager.homeConfigRepository;
        String key = getCountryCode() + "/" + getLanguageCode() + "/" + getStoreCode();
        if (!forceRefresh && key.equals(home.loadedFor) && home.homeConfigData.getValue() != null) {
            result.setValue(new Event<>(home.homeConfigData.getValue()));
        } else {
            home.loadedFor = key;
            dataManager.apiClient.service.getHomeWidgetData(getCountryCode(), "PHD", getLanguageCode(), "app", "v3", getStoreCode())
                    .enqueue(new HomeWidgetsCallback(this, result, new LiveEvent<>()));
        }
        return result;
    }

    /** The menu (and its temporary version) of the order's store, from now on (CURRENT_MENU_ID). */
    public void saveMenu(int menuId, int menuTempId) {
        dataManager.preferences.sharedPreferences.edit().putInt("CURRENT_MENU_ID", menuId).putInt("CURRENT_MENU_TEMP_ID", menuTempId).apply();
    }

    /** The name of the order's store, "" without one. */
    public String getCurrentStoreName() {
        SavedAddress saved = getCurrentSavedAddress();
        return saved != null && saved.getStore() != null ? saved.getStore().getLocalizedName() : "";
    }

    /** The order's target as the user reads it: the store's address or the delivery address, "" without one. */
    public String getCurrentAddress() {
        SavedAddress saved = getCurrentSavedAddress();
        if (saved != null && saved.getStore() != null) {
            return saved.getStore().getLocalizedAddress();
        }
        return saved != null && saved.getAddress() != null ? saved.getAddress().fullAddress : "";
    }

    /** The order's type (DELIVERY, PICKUP, DINEIN...), DELIVERY without a store. */
    public String getCurrentDeliveryType() {
        SavedAddress saved = getCurrentSavedAddress();
        return saved != null && saved.getStore() != null ? saved.getStore().getAddressType() : "DELIVERY";
    }

    /** The order's mode (DELIVERY, STORE, CARHOP, DINEIN, DRIVETHRU), DELIVERY without a store. */
    public String getCurrentSubType() {
        SavedAddress saved = getCurrentSavedAddress();
        return saved != null && saved.getStore() != null ? saved.getStore().getAddressSubType() : "DELIVERY";
    }

    /** The order mode chosen last (CURRENT_MODE), DELIVERY unless set. */
    public String getSelectedSubType() {
        return dataManager.preferences.sharedPreferences.getString("CURRENT_MODE", "DELIVERY");
    }

    /** Whether the country's configuration offers dine-in. */
    public boolean isDineInEnabled() {
        for (AddressTypeConfig config : dataManager.preferences.getAddressTypeConfigs()) {
            if (config.getSubType() != null) {
                for (AddressSubType mode : config.getSubType()) {
                    if ("DINEIN".equalsIgnoreCase(mode.getType()) && mode.isEnable()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** After how many minutes a chosen target gives way to a new device location (LOCATION_REFRESH_INTERVAL, 30 unset). */
    public long getLocationRefreshInterval() {
        return dataManager.preferences.sharedPreferences.getLong("LOCATION_REFRESH_INTERVAL", 30);
    }

    /** The order's session starts over: its target, store, mode, menu and coupon go. */
    public void clearSession() {
        dataManager.preferences.sharedPreferences.edit().remove("SAVED_ADDRESS").remove("STORE_ID").remove("CURRENT_MODE")
                .remove("CURRENT_MENU_ID").remove("CURRENT_MENU_TEMP_ID").remove("AUTO_APPLY_COUPON").apply();
        dataManager.preferences.setCouponCode("");
    }

    /** The delivery address the user chose, when the order's target is one. */
    public LiveEvent<com.sydevan.me.data.db.entity.Address> getAddressData() {
        LiveEvent<com.sydevan.me.data.db.entity.Address> address = new LiveEvent<>();
        SavedAddress saved = getCurrentSavedAddress();
        if (saved != null && saved.getDeliveryType() == 2 && saved.getAddress() != null) {
            address.setValue(saved.getAddress());
        }
        return address;
    }
}
