package app.shared.modules.core.support.common;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.App;
import com.sydevan.me.data.model.CountrySpecificValidation;

import app.shared.BundleUtils;

/** Cancel on the home screen's change-country sheet: the sheet closes and the refusal is logged with the country offered. */
public class CountrySheetCancelListener implements View.OnClickListener {
    public final CountrySpecificValidation validation;
    public final Dialog sheet;

    public CountrySheetCancelListener(CountrySpecificValidation validation, Dialog sheet) {
        this.validation = validation;
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        App.firebaseAnalytics.logEvent("ChangeCountryDialogOnHome", BundleUtils.bundleOf("EventAction", "Cancel",
                "country", validation != null ? validation.getCountry() : ""));
        sheet.dismiss();
    }
}
