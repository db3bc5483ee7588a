package app.shared;

import android.os.Bundle;

import com.google.gson.JsonElement;
import com.sydevan.me.App;
import com.sydevan.me.data.db.DbConverters;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Option;

import java.util.HashMap;
import java.util.List;

/**
 * The repository behind the menu's activity-wide view model: the app container, product keys and
 * chosen options, and its analytics events.
 */
public class ViewModelRepositoryImpl {

    /** The app container: settings, database and backend client. */
    public final AppContainer repository;

    public ViewModelRepositoryImpl(AppContainer container) {
        this.repository = container;
    }

    /** The id a product's cart lines and customizations are kept under. */
    public int getPrimaryId(ProductDbDto product) {
        return product.getId();
    }

    /**
     * The title of the option chosen in the product's option group at the index: as stored with
     * its customization ({"variants": {"groupId": optionId}}), else as the product has it; "" when
     * there is no such group.
     */
    public String getOptionLabel(ProductDbDto product, CustomizationTable customization, int index) {
        List<ConfigurableProductOption> groups = product.getConfigurableProductOptions();
        if (groups == null || groups.size() <= index) {
            return "";
        }
        ConfigurableProductOption group = groups.get(index);
        JsonElement stored = customization == null ? null : DbConverters.toJson(customization.getCustomization());
        JsonElement chosen = stored != null && stored.isJsonObject() && stored.getAsJsonObject().has("variants")
                ? stored.getAsJsonObject().getAsJsonObject("variants").get(String.valueOf(group.getId())) : null;
        for (Option option : group.getOptions()) {
            if (chosen != null ? chosen.getAsInt() == option.getId() : option.getIsSelected() == 1) {
                return option.getTitle();
            }
        }
        return "";
    }

    /** Logs a login (or a skipped one) with the user type and the login type it used. */
    public void trackLogin() {
        Bundle bundle = BundleUtils.bundleOf("user_type", AnalyticsEvents.getUserType(),
                "login_type", repository.preferences.sharedPreferences.getString("LOGIN_TYPE", "PHONE"));
        App.firebaseAnalytics.logEvent("login", bundle);
    }

    /** Sends CleverTap the "Customize Clicked" event for a product, with the page it came from. */
    public void logCustomize(ProductDbDto product, String pageType) {
        HashMap<String, Object> event = new HashMap<>();
        event.put("ProductID", product.getId());
        event.put("ProductName", product.getName());
        event.put("PageType", pageType);
        App.cleverTapApi.pushEvent("Customize Clicked", event);
    }
}
