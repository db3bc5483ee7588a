package app.shared.modules.core.support.common;

import android.app.Dialog;
import android.view.View;

import com.sydevan.me.ui.adapter.ChangeCountryNonServicableAdapter;

import app.shared.AppDialogs;

/** Confirm on the home screen's change-country sheet: the sheet closes and the country picked goes to the listener. */
public class ConfirmCountryClickListener implements View.OnClickListener {
    public final Dialog sheet;
    public final ChangeCountryNonServicableAdapter adapter;
    public final AppDialogs.CountryValidationListener listener;

    public ConfirmCountryClickListener(Dialog sheet, ChangeCountryNonServicableAdapter adapter, AppDialogs.CountryValidationListener listener) {
        this.sheet = sheet;
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
        listener.onValidated(adapter.selectedCountry);
    }
}
