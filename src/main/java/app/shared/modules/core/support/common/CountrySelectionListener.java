package app.shared.modules.core.support.common;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.shared.AppDialogs;
import app.shared.AppPreferences;
import app.shared.StringUtils;

/**
 * A country picked on the home screen's change-country sheet: with items in the cart, the message
 * that the cart empties shows for a country other than the current one; the phone hint follows the
 * country picked.
 */
public class CountrySelectionListener implements AppDialogs.StringResultListener {
    public final AppCompatTextView tvMsg;
    public final boolean hasCartItems;
    public final AppCompatTextView tvSubMsg;

    public CountrySelectionListener(AppCompatTextView tvMsg, boolean hasCartItems, AppCompatTextView tvSubMsg) {
        this.tvMsg = tvMsg;
        this.hasCartItems = hasCartItems;
        this.tvSubMsg = tvSubMsg;
    }

    @Override
    public void onValueSelected(String country) {
        boolean other = !StringUtils.isEmpty(country) && !country.equalsIgnoreCase(AppPreferences.getInstance().getCountryKey());
        tvMsg.setVisibility(hasCartItems && other ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(country)) {
            AppDialogs.showPhoneNumberHint(tvSubMsg, country);
        }
    }
}
