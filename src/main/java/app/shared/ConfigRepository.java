package app.shared;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.AvailableDaySlot;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.model.menu.CategoryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's configuration as the screens and view models read it: the request values sent with
 * backend calls (language, country, store, menu, device, currency), read from the app's settings,
 * the menu's availability rules, and product loads through the app container's backend client.
 */
public class ConfigRepository {

    public final AppContainer dataManager;

    /** A user signed in (true) in this run of the app. */
    public final LiveEvent<Event<Boolean>> loginStatus = new LiveEvent<>();

    public ConfigRepository(AppContainer dataManager) {
        this.dataManager = dataManager;
    }

    /** The request language: "en" or "ar". */
    public String getLanguageCode() {
        return dataManager.preferences.getAppLanguage().toLowerCase();
    }

    /** The selected country's key ("ae"). */
    public String getCountryCode() {
        return dataManager.preferences.getCountryKey();
    }

    /** The chosen store's code, "" when no store is chosen. */
    public String getStoreCode() {
        int storeId = dataManager.preferences.getStoreId();
        return storeId > 0 ? String.valueOf(storeId) : "";
    }

    /** The order mode of the saved address ("DELIVERY", "PICKUP"...), "" without one. */
    public String getSelectedServiceMode() {
        return AmountUtils.getOrderMode();
    }

    /** The code of the menu the app shows. */
    public String getMenuCode() {
        return dataManager.preferences.getMenuId();
    }

    /**
     * The order modes a product is offered in, from its services: the names of an array, or the
     * keys of an object whose value is true or 1. Null without services.
     */
    public List<String> getServiceModes(JsonElement services) {
        if (services == null || services.isJsonNull()) {
            return null;
        }
        List<String> modes = new ArrayList<>();
        if (services.isJsonArray()) {
            for (JsonElement service : services.getAsJsonArray()) {
                modes.add(service.getAsString());
            }
        } else if (services.isJsonObject()) {
            for (Map.Entry<String, JsonElement> service : services.getAsJsonObject().entrySet()) {
                JsonElement value = service.getValue();
                if (value.isJsonPrimitive() && (value.getAsJsonPrimitive().isBoolean()
                        ? value.getAsBoolean() : "1".equals(value.getAsString()))) {
                    modes.add(service.getKey());
                }
            }
        }
        return modes;
    }

    /**
     * True when now falls in one of the day slots: {"day": "MONDAY", "startTime": "10:00",
     * "endTime": "23:00"}, the day in English, the times as HH:mm (a slot without times lasts the
     * whole day).
     */
    public boolean isDaySlotAvailable(AvailableDaySlot availableDaySlot) {
        List<JsonObject> daySlots = availableDaySlot.getDaySlots();
        if (daySlots == null) {
            return true;
        }
        Calendar now = Calendar.getInstance();
        String today = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(now.getTime());
        String time = new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(now.getTime());
        for (JsonObject slot : daySlots) {
            if (slot.has("day") && today.equalsIgnoreCase(slot.get("day").getAsString())) {
                String start = slot.has("startTime") ? slot.get("startTime").getAsString() : "00:00";
                String end = slot.has("endTime") ? slot.get("endTime").getAsString() : "23:59";
                if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The position of the first sub-category row, where the menu places its sub-categories; 0 without one. */
    public int getCategoryIndex(List<PendingRequest> rows) {
        for (int i = 0; i < rows.size(); i++) {
            PendingRequest row = rows.get(i);
            if (row != null && row.category != null && "SUB_CATEGORY".equalsIgnoreCase(row.category.getTypeId())) {
                return i;
            }
        }
        return 0;
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        return Settings.Secure.getString(App.appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The app configuration the backend sent, or null before it arrives. */
    public ConfigHolder getConfig() {
        return dataManager.configLiveData.getValue();
    }

    public String getCurrency() {
        return dataManager.preferences.getCurrency();
    }

    /** The key a product is stored under in the local menu: language, menu, category and id. */
    public String productPrimaryId(ProductDbDto product) {
        return dataManager.preferences.getAppLanguage() + "_" + getMenuCode() + "_" + product.getCatId() + "_" + product.getId();
    }

    /** The key a sub-category is stored under in the local menu, as a product of its parent. */
    public String categoryPrimaryId(CategoryModel category) {
        return dataManager.preferences.getAppLanguage() + "_" + getMenuCode() + "_" + category.getParentId() + "_" + category.getId();
    }

    /**
     * Loads a sub-category deal with its sizes, or a size with a page of its products (limit per
     * page, depth 1: one level down); the live data receives the result.
     */
    public LiveEvent<Result<CategoryModel>> fetchProducts(int categoryId, int limit, int depth, int page) {
        LiveEvent<Result<CategoryModel>> result = new LiveEvent<>();
        dataManager.apiClient.service.fetchProducts(categoryId, limit, depth, page, getLanguageCode(), getCountryCode())
                .enqueue(new Callback<CategoryModel>() {
                    @Override
                    public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            result.setValue(new Result<>(response.body()));
                        } else {
                            result.setValue(Result.failure(new FailureResponse(response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<CategoryModel> call, Throwable t) {
                        result.setValue(Result.failure(new FailureResponse(t.getMessage())));
                    }
                });
        return result;
    }

    /** Loads a product of a category from the backend; the live data receives the result. */
    public LiveEvent<Result<ProductDbDto>> loadProduct(int productId, int categoryId) {
        LiveEvent<Result<ProductDbDto>> result = new LiveEvent<>();
        dataManager.apiClient.service.getProduct(productId, categoryId).enqueue(new Callback<ProductDbDto>() {
            @Override
            public void onResponse(Call<ProductDbDto> call, Response<ProductDbDto> response) {
                if (response.isSuccessful() && response.body() != null) {
                    result.setValue(new Result<>(response.body()));
                } else {
                    result.setValue(Result.failure(new FailureResponse(response.message())));
                }
            }

            @Override
            public void onFailure(Call<ProductDbDto> call, Throwable t) {
                result.setValue(Result.failure(new FailureResponse(t.getMessage())));
            }
        });
        return result;
    }

    /** Keeps the user who signed in and tells the app a user is signed in. */
    public void saveUser(UserModel user) {
        dataManager.preferences.saveUser(user);
        loginStatus.setValue(new Event<>(true));
    }

    /**
     * Loads the selected country's configuration again: its texts and countries go to the
     * container's config, its settings (dialling code, phone length, order modes, default map
     * point, scan flag, hints) to the preferences.
     */
    public void refreshStores() {
        dataManager.apiClient.service.fetchData(getLanguageCode(), getCountryCode()).enqueue(new NetworkCallback<JsonObject>() {
            @Override
            public void onResponse(Result<JsonObject> result) {
                if (result.isSuccessful() && result.getData() != null) {
                    keepConfig(result.getData());
                }
            }
        });
    }

    /** Keeps the configuration the backend sent: its settings in the preferences, the rest as the container's config. */
    public ConfigHolder keepConfig(JsonObject config) {
        dataManager.preferences.saveConfig(config);
        ConfigHolder holder = new ConfigHolder();
        holder.data = new Gson().fromJson(config, ConfigModel.class);
        dataManager.configLiveData.setValue(holder);
        return holder;
    }

    /**
     * Switches to the country and loads its configuration, kept as the selected country's; the
     * live data receives the result.
     */
    public LiveEvent<Result<ConfigHolder>> fetchCountryConfig(String country) {
        LiveEvent<Result<ConfigHolder>> result = new LiveEvent<>();
        dataManager.apiClient.service.fetchData(getLanguageCode(), country).enqueue(new NetworkCallback<JsonObject>() {
            @Override
            public void onResponse(Result<JsonObject> response) {
                if (response.isSuccessful() && response.getData() != null) {
                    dataManager.preferences.setCountry(country);
                    result.setValue(new Result<>(keepConfig(response.getData())));
                } else {
                    result.setValue(Result.failure(response.getFailureResponse()));
                }
            }
        });
        return result;
    }
}
