package app.shared;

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
}
