package app.shared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.CountryAlert;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.data.model.qrPickUp.Image;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The view model of the order mode screens (delivery address, store pickup, carhop, dine-in,
 * drive-thru), shared by them through the activity: the cities and stores, nearby stores, a store
 * by its code, the store card, the banners, the delivery address's check and registration, the
 * order started for a store (saved as the order's target), the cart, and the screens' analytics.
 */
public class PickupViewModel extends ViewModel {
    public final ApiRepository repository;
    /** The analytics events (static helpers). */
    public AnalyticsEvents analytics;
    /** The screen the view model serves, for its analytics. */
    public String screenName;
    /** Where the delivery screen was opened from. */
    public String source;
    /** The order mode whose stores the screen lists (STORE, CARHOP, DINEIN, DRIVETHRU). */
    public String orderType = "STORE";
    /** Set once this view model asked for the country's configuration. */
    private boolean configRequested;

    /** The cities with their stores for the screen's order mode. */
    public final LiveEvent<List<PickupLocation>> pickupData = new LiveEvent<>();
    /** The stores the store card shows. */
    public final LiveEvent<List<Store>> locationData = new LiveEvent<>();
    /** The order started for a store: the store, or why it could not start. */
    public final LiveEvent<Event<Result<Store>>> orderLiveData = new LiveEvent<>();
    /** The cart's lines. */
    public final LiveData<List<CartTable>> cartLiveData;
    /** Whether a request of the screen is in progress. */
    public final LiveEvent<Boolean> loadingData = new LiveEvent<>();
    /** The order's target was chosen: the intent carries the app on to the menu. */
    public final LiveEvent<Event<Intent>> navigationEvent = new LiveEvent<>();
    /** The delivery address registered, or why not. */
    public final LiveEvent<Result<Address>> addressLiveData = new LiveEvent<>();
    /** The delivery address updated, or why not. */
    public final LiveEvent<Result<Address>> updateAddressLiveData = new LiveEvent<>();
    /** A message of the address form (the backend's reason for refusing an address). */
    public final LiveEvent<Event<String>> messageLiveData = new LiveEvent<>();
    /** A request failed for want of the network. */
    public final LiveEvent<Event<Boolean>> networkErrorEvent = new LiveEvent<>();

    public PickupViewModel(ApiRepository repository) {
        this.repository = repository;
        this.cartLiveData = repository.dataManager.database.getInvalidationTracker()
                .createLiveData(new String[]{"t_cart"}, false, () -> repository.dataManager.database.cartDao().getCarts());
    }

    /**
     * Takes the screen the view model now serves and reports it viewed; the country's
     * configuration loads if the app does not hold it yet.
     */
    public void init(Activity activity, String screenName) {
        this.screenName = screenName;
        loadDefaults();
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        bundle.putString("screen_class", activity != null ? activity.getClass().getSimpleName() : "");
        App.firebaseAnalytics.logEvent("screen_view", bundle);
    }

    /** Reports the order mode page viewed. */
    public void trackScreenView() {
        App.firebaseAnalytics.logEvent("order_mode_page", BundleUtils.bundleOf("screen_name", screenName, "source", source));
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** Loads the country's configuration when the app does not hold it yet (once while it loads). */
    public void loadDefaults() {
        if (repository.dataManager.configLiveData.getValue() == null && !configRequested) {
            configRequested = true;
            repository.refreshStores();
        }
    }

    /** The country's configuration, as it loads. */
    public LiveData<ConfigHolder> getStores() {
        return repository.dataManager.configLiveData;
    }

    /** The configured alerts for locations outside the country, as the configuration loads. */
    public LiveData<ConfigHolder> getLocationAlerts() {
        return repository.dataManager.configLiveData;
    }

    /** The country alert for a map point (true) or a search (false) outside the selected country. */
    public CountryAlert getCountryAlert(boolean forMap) {
        return forMap ? repository.dataManager.preferences.getChangeCountryAlert() : repository.dataManager.preferences.getSingleChangeCountryAlert();
    }

    public String getSavedFullCountryName() {
        return repository.dataManager.preferences.getCountryFullName();
    }

    /** The configured country with the key (any case), when the configuration has it. */
    public LiveData<CountrySpecificValidation> findCountryValidation(String country) {
        LiveEvent<CountrySpecificValidation> result = new LiveEvent<>();
        ConfigHolder config = repository.dataManager.configLiveData.getValue();
        if (config != null && config.data != null && config.data.getCountrySpecificValidation() != null) {
            for (CountrySpecificValidation validation : config.data.getCountrySpecificValidation()) {
                if (validation != null && validation.getCountry().equalsIgnoreCase(country)) {
                    result.setValue(validation);
                    break;
                }
            }
        }
        return result;
    }

    /** The order's target the user chose, or null. */
    public SavedAddress getSavedAddress() {
        return repository.dataManager.preferences.getSavedAddress();
    }

    /** The app's language: "En" or "Ar". */
    public String getLanguage() {
        return repository.dataManager.preferences.getAppLanguage();
    }

    public String getBlockNoHint() {
        return repository.dataManager.preferences.sharedPreferences.getString("BLOCK_NO_HINT", "");
    }

    public String getBlockNoHelperText() {
        return repository.dataManager.preferences.sharedPreferences.getString("BLOCK_NO_HELPER_TEXT", "");
    }

    /** The hint of the vehicle details field. */
    public String getInstructionHint() {
        return repository.dataManager.preferences.sharedPreferences.getString("CARHOP_PLACEHOLDER",
                AppResources.getInstance().getString(R.string.vehicle_details_hint));
    }

    /** The help text under the vehicle details field. */
    public String getInstructionHelper() {
        return repository.dataManager.preferences.sharedPreferences.getString("CARHOP_NOTE",
                AppResources.getInstance().getString(R.string.vehicle_details_helper));
    }

    /** The message shown while the vehicle details are missing. */
    public String getPendingMessage() {
        return AppResources.getInstance().getString(R.string.vehicle_location_error_msg);
    }

    /** Whether the country offers scanning a store's QR code (IS_QR_ENABLED). */
    public boolean isQrEnabled() {
        return repository.dataManager.preferences.sharedPreferences.getBoolean("IS_QR_ENABLED", true);
    }

    /** The menu the cart was filled from (CURRENT_MENU_ID): the default menu (1) before a store is chosen. */
    public int getMenuId() {
        return repository.dataManager.preferences.sharedPreferences.getInt("CURRENT_MENU_ID", 1);
    }

    public int getMenuTempId() {
        return repository.dataManager.preferences.sharedPreferences.getInt("CURRENT_MENU_TEMP_ID", 0);
    }

    public String getDialogTitle() {
        return AppResources.getInstance().getString(R.string.change_store_title);
    }

    public String getDialogMessage() {
        return AppResources.getInstance().getString(R.string.change_store_message);
    }

    public String getDialogPositiveText() {
        return AppResources.getInstance().getString(R.string.proceed);
    }

    public String getDialogNegativeText() {
        return AppResources.getInstance().getString(R.string.cancel);
    }

    /** Empties the local cart, in the background. */
    public void clearCart() {
        io.reactivex.Completable.fromAction(repository.dataManager.cartRepository::clearCart)
                .subscribeOn(TaskSchedulers.io).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /** Loads the cities with their stores that offer the order mode into {@link #pickupData}. */
    public void loadCities(String serviceType) {
        orderType = serviceType;
        LiveEvent<Result<List<PickupLocation>>> cities = repository.getCities(serviceType);
        cities.observeForever(new androidx.lifecycle.Observer<Result<List<PickupLocation>>>() {
            @Override
            public void onChanged(Result<List<PickupLocation>> result) {
                cities.removeObserver(this);
                if (result.isSuccessful() && result.getData() != null) {
                    pickupData.setValue(result.getData());
                } else if (result.getFailureResponse().getCode() == 0) {
                    networkErrorEvent.setValue(new Event<>(true));
                }
            }
        });
    }

    /** The stores offering the screen's order mode near the point, nearest first. */
    public LiveData<Result<List<Store>>> getNearbyStores(double latitude, double longitude) {
        return repository.getNearbyStores(latitude, longitude, orderType);
    }

    /** A store by its code or number. */
    public LiveData<Result<Store>> getStoreByCode(String code) {
        return repository.getStoreByCode(code);
    }

    /**
     * The city and store whose code (or store number) is the typed code, ignoring case and spaces;
     * null when no store of the cities has it.
     */
    public Pair<PickupLocation, Store> findStoreByCode(String code, List<PickupLocation> cities) {
        if (code == null || cities == null) {
            return null;
        }
        String typed = code.trim();
        for (PickupLocation city : cities) {
            if (city.getStores() == null) {
                continue;
            }
            for (Store store : city.getStores()) {
                if (typed.equalsIgnoreCase(store.getStoreCode()) || typed.equals(String.valueOf(store.getStoreId()))) {
                    return new Pair<>(city, store);
                }
            }
        }
        return null;
    }

    /** The stores of a city that take orders now (online) and offer the screen's order mode. */
    public List<Store> filterStores(List<Store> stores) {
        List<Store> offering = new ArrayList<>();
        if (stores != null) {
            for (Store store : stores) {
                if (store.isOnline() && offers(store, orderType)) {
                    offering.add(store);
                }
            }
        }
        return offering;
    }

    /** Whether the store's services flag of the order mode (STORE, CARHOP, DINEIN, DRIVETHRU) is 1. */
    public static boolean offers(Store store, String orderType) {
        Store.Services services = store.getServices();
        if (services == null) {
            return false;
        }
        switch (orderType) {
            case "CARHOP":
                return services.getCarHop() == 1;
            case "DINEIN":
                return services.getDin() == 1;
            case "DRIVETHRU":
                return services.getDriveThru() == 1;
            default:
                return services.getTak() == 1;
        }
    }

    /** A city was picked: reported to analytics. */
    public void onCitySelected() {
        App.firebaseAnalytics.logEvent("city_selected", BundleUtils.bundleOf("screen_name", screenName));
    }

    /** Empties the store card. */
    public void clearStores() {
        locationData.setValue(new ArrayList<>());
    }

    /** The store card shows the stores; the one at the position is reported as picked in the mode. */
    public void onStoreSelected(List<Store> stores, int position, String mode) {
        locationData.setValue(stores == null ? new ArrayList<>() : new ArrayList<>(stores));
        if (stores != null && position >= 0 && position < stores.size()) {
            Store store = stores.get(position);
            App.firebaseAnalytics.logEvent("select_store", BundleUtils.bundleOf("store_id", String.valueOf(store.getStoreId()),
                    "store_name", store.getLocalizedName(), "order_mode", mode));
        }
    }

    /** Reports the store the user is about to order from, how it was chosen and in which mode. */
    public void updateSelection(SavedAddress savedAddress, Store store, String selectionSource, String mode) {
        App.firebaseAnalytics.logEvent("store_selection", BundleUtils.bundleOf("store_id", store != null ? String.valueOf(store.getStoreId()) : "",
                "selection_source", selectionSource, "order_mode", mode, "had_target", savedAddress != null ? "yes" : "no"));
    }

    /** Reports a pickup event of the store (or none) from the source in the mode. */
    public void trackPickupClick(Store store, String selectionSource, String mode) {
        App.firebaseAnalytics.logEvent("pickup_click", BundleUtils.bundleOf("store_id", store != null ? String.valueOf(store.getStoreId()) : "",
                "selection_source", selectionSource, "order_mode", mode));
    }

    public void trackUseMyLocation(String action, String label) {
        trackEvent(action, label);
    }

    /** Reports an event of the screen with its category and action. */
    public void trackEvent(String category, String action) {
        App.firebaseAnalytics.logEvent(category, BundleUtils.bundleOf("EventCategory", category, "EventAction", action));
    }

    /** Reports a change of country from the one named to another, with the reason. */
    public void trackChangeCountry(String from, String to, String reason) {
        App.firebaseAnalytics.logEvent("ChangeCountry", BundleUtils.bundleOf("from_country", from, "to_country", to, "reason", reason));
    }

    /** Reports the QR alert closed to scan again, with the store shown and how it was chosen. */
    public void trackStoreBack(String storeName, String subType, String selectionSource) {
        trackStore("store_back", storeName, subType, selectionSource);
    }

    /** Reports the QR alert left for the store list, with the store shown and how it was chosen. */
    public void trackQrStoreSelected(String storeName, String subType, String selectionSource) {
        trackStore("qr_store_selected", storeName, subType, selectionSource);
    }

    /** Reports a typed store code that matches no store. */
    public void trackInvalidStore(String storeName, String subType, String selectionSource) {
        trackStore("invalid_store", storeName, subType, selectionSource);
    }

    private void trackStore(String event, String storeName, String subType, String selectionSource) {
        App.firebaseAnalytics.logEvent(event, BundleUtils.bundleOf("store_name", storeName, "order_mode", subType,
                "selection_source", selectionSource));
    }

    /** Keeps the order mode chosen (CURRENT_MODE) and, with a store, the store chosen for it. */
    public void saveOrderType(String orderType, Store store) {
        repository.dataManager.preferences.setCurrentMode(orderType);
        if (store != null) {
            repository.dataManager.preferences.setStoreSelection(new Gson().toJson(store));
        }
    }

    /**
     * Starts the order at the store: the backend registers it as the user's target, then it is
     * saved as the order's target with the delivery type (1 pickup, 4 dine-in, 5 drive-thru), the
     * store's menu becomes the current one, and {@link #orderLiveData} tells the screen.
     */
    public void startOrder(Store store, int deliveryType, String cityName) {
        loadingData.setValue(true);
        LiveEvent<Result<Address>> registered = repository.registerStore(store);
        registered.observeForever(new androidx.lifecycle.Observer<Result<Address>>() {
            @Override
            public void onChanged(Result<Address> result) {
                registered.removeObserver(this);
                loadingData.setValue(false);
                if (!result.isSuccessful()) {
                    orderLiveData.setValue(new Event<>(Result.failure(result.getFailureResponse())));
                    return;
                }
                SavedAddress target = new SavedAddress(deliveryType, result.getData(), store);
                AppPreferences preferences = repository.dataManager.preferences;
                preferences.saveSavedAddress(target);
                preferences.sharedPreferences.edit().putInt("STORE_ID", store.getStoreId())
                        .putInt("CURRENT_MENU_ID", store.getMenuId()).putInt("CURRENT_MENU_TEMP_ID", store.getMenuTempId())
                        .putString("SELECTED_CITY", cityName).apply();
                repository.dataManager.cartRepository.savedAddressEvent.setValue(target);
                orderLiveData.setValue(new Event<>(new Result<>(store)));
            }
        });
    }

    /** The intent that carries the chosen store on to the menu. */
    public Intent storeIntent(Store store) {
        Intent intent = new Intent();
        intent.putExtra("storeid", String.valueOf(store.getStoreId()));
        intent.putExtra("type", store.getAddressSubType());
        return intent;
    }

    /** Whether the point can take deliveries, and from which store. */
    public LiveData<Result<LocationValidator>> validateLocation(double latitude, double longitude) {
        return repository.validateLocation(latitude, longitude);
    }

    /**
     * Registers the delivery address at the point with its text, building, flat (street), tag
     * (area) and block (landmark); the answer reaches {@link #addressLiveData}.
     */
    public void registerAddress(boolean isValid, double latitude, double longitude, String text, String building,
                                String street, String area, String landmark) {
        JsonObject address = addressJson(isValid, latitude, longitude, text, building, street, area, landmark);
        forward(repository.registerAddress(address), addressLiveData);
    }

    /** Updates the user's delivery address with the id; the answer reaches {@link #updateAddressLiveData}. */
    public void updateAddress(boolean isValid, int addressId, double latitude, double longitude, String text, String building,
                              String street, String area, String landmark) {
        JsonObject address = addressJson(isValid, latitude, longitude, text, building, street, area, landmark);
        address.addProperty("id", addressId);
        forward(repository.updateAddress(address), updateAddressLiveData);
    }

    private JsonObject addressJson(boolean isValid, double latitude, double longitude, String text, String building,
                                   String street, String area, String landmark) {
        JsonObject address = new JsonObject();
        address.addProperty("valid", isValid);
        address.addProperty("latitude", latitude);
        address.addProperty("longitude", longitude);
        address.addProperty("fullAddress", text);
        address.addProperty("buildingName", building);
        address.addProperty("flatNo", street);
        address.addProperty("tag", area);
        address.addProperty("blockNumber", landmark);
        return address;
    }

    /** Hands the answer on; a saved address is also kept on the device, a refusal's message reaches the address form. */
    private void forward(LiveEvent<Result<Address>> answer, LiveEvent<Result<Address>> target) {
        loadingData.setValue(true);
        answer.observeForever(new androidx.lifecycle.Observer<Result<Address>>() {
            @Override
            public void onChanged(Result<Address> result) {
                answer.removeObserver(this);
                loadingData.setValue(false);
                if (!result.isSuccessful()) {
                    FailureResponse failure = result.getFailureResponse();
                    if (failure.getCode() == 0) {
                        networkErrorEvent.setValue(new Event<>(true));
                    } else {
                        messageLiveData.setValue(new Event<>(failure.getMessage()));
                    }
                } else {
                    Single.just(result.getData()).subscribeOn(TaskSchedulers.io).subscribe(new AddressSaveConsumer(repository), Throwable::printStackTrace);
                }
                target.setValue(result);
            }
        });
    }

    /** The banners of the group. */
    public LiveData<List<Image>> getBanners(String group) {
        LiveEvent<List<Image>> banners = new LiveEvent<>();
        banners.addSource(repository.getBanners(group), result -> banners.setValue(result.isSuccessful() ? result.getData() : new ArrayList<>()));
        return banners;
    }

    /** The label of an order mode still to come (COMING_SOON_TEXT in the configuration), "" unset. */
    public String getComingSoonText() {
        return repository.dataManager.preferences.sharedPreferences.getString("COMING_SOON_TEXT", "");
    }
}
