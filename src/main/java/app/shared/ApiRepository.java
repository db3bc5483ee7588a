package app.shared;

import com.google.gson.JsonObject;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.StoreRegisterRequest;
import com.sydevan.me.data.model.qrPickUp.Image;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;

/**
 * The backend calls of the order mode screens: cities and stores, stores near a point or by code,
 * store and address registration, location checks and banners. Each answer reaches the live data
 * the call returns.
 */
public class ApiRepository extends ConfigRepository {

    public ApiRepository(AppContainer container) {
        super(container);
    }

    /** Sends the call; its result (body or failure) reaches the returned live data. */
    public static <T> LiveEvent<Result<T>> load(Call<T> call) {
        LiveEvent<Result<T>> result = new LiveEvent<>();
        call.enqueue(new NetworkCallback<T>() {
            @Override
            public void onResponse(Result<T> answer) {
                result.setValue(answer);
            }
        });
        return result;
    }

    /** The selected country's default country key, upper case ("AE"). */
    public String getDefaultCountry() {
        return dataManager.preferences.getCountryKey().toUpperCase(Locale.ROOT);
    }

    public LiveEvent<Result<List<PickupLocation>>> getCities(String serviceType) {
        return load(dataManager.apiClient.service.getCities(serviceType, getLanguageCode()));
    }

    public LiveEvent<Result<List<Store>>> getNearbyStores(double latitude, double longitude, String serviceType) {
        return load(dataManager.apiClient.service.getNearbyStores(latitude, longitude, serviceType, getLanguageCode()));
    }

    public LiveEvent<Result<Store>> getStoreByCode(String code) {
        return load(dataManager.apiClient.service.getStoreByCode(code, getLanguageCode()));
    }

    public LiveEvent<Result<Address>> registerStore(Store store) {
        return load(dataManager.apiClient.service.registerStore(new StoreRegisterRequest(store.getStoreId(),
                store.getAddressType(), store.getAddressSubType(), store.getAreaId()), dataManager.preferences.getUserId()));
    }

    public LiveEvent<Result<Address>> registerAddress(JsonObject address) {
        return load(dataManager.apiClient.service.registerAddress(address, dataManager.preferences.getUserId()));
    }

    public LiveEvent<Result<Address>> updateAddress(JsonObject address) {
        return load(dataManager.apiClient.service.updateAddress(address, dataManager.preferences.getUserId()));
    }

    /** Whether a delivery address at the point can be served, and by which store. */
    public LiveEvent<Result<LocationValidator>> validateLocation(double latitude, double longitude) {
        return load(dataManager.apiClient.service.validateLocation(latitude, longitude, "LOCATION", "DELIVERY"));
    }

    public LiveEvent<Result<List<Image>>> getBanners(String group) {
        return load(dataManager.apiClient.service.getBanners(group));
    }
}
