package app.shared;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.HomeFragment;

import app.shared.modules.core.support.common.CountryChangeObserver;

/**
 * The country a deep link belongs to answered with its configuration: home switches to it (as its
 * own country change does) and then follows the link's intent.
 */
public class CountryConfigObserver implements Observer<Result<JsonObject>> {
    public final HomeActivity activity;
    public final CountrySpecificValidation validation;
    public final Uri uri;
    public final Intent intent;

    public CountryConfigObserver(HomeActivity activity, CountrySpecificValidation validation, Uri uri, Intent intent) {
        this.activity = activity;
        this.validation = validation;
        this.uri = uri;
        this.intent = intent;
    }

    @Override
    public void onChanged(Result<JsonObject> result) {
        activity.hideProgress();
        HomeFragment home = activity.getHomeFragment();
        if (home != null && home.getView() != null) {
            new CountryChangeObserver(home, validation, true, intent).onChanged(result);
        }
    }
}
