package app.shared.modules.core.support.common;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sydevan.me.data.model.ConfigModel;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.AppContainer;
import app.shared.ConfigHolder;

/**
 * The backend switched the user to the country: its configuration becomes the app's and home
 * starts over in it; a deep link that waited for the switch (with its intent, or its store) goes
 * on. A refusal shows its message.
 */
public class CountryChangeObserver implements Observer<Result<JsonObject>> {
    public final HomeFragment fragment;
    public final CountrySpecificValidation validation;
    public final boolean fromDeepLink;
    public final Intent intent;

    public CountryChangeObserver(HomeFragment fragment, CountrySpecificValidation validation, boolean fromDeepLink, Intent intent) {
        this.fragment = fragment;
        this.validation = validation;
        this.fromDeepLink = fromDeepLink;
        this.intent = intent;
    }

    @Override
    public void onChanged(Result<JsonObject> result) {
        fragment.hideProgress();
        if (!result.isSuccessful() || result.getData() == null) {
            fragment.showMessage(result.getFailureResponse().getMessage());
            return;
        }
        AppContainer container = AppContainer.getInstance();
        container.preferences.changeCountry(validation);
        container.preferences.saveConfig(result.getData());
        ConfigHolder holder = new ConfigHolder();
        holder.data = new Gson().fromJson(result.getData(), ConfigModel.class);
        container.configLiveData.setValue(holder);
        fragment.changeCountry(validation.getCountry());
        if (intent != null) {
            fragment.handleDeepLinkIntent(intent);
        } else if (fromDeepLink) {
            fragment.openStoreFromLink(false);
        }
    }
}
