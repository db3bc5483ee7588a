package app.shared;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Listens to the change-country sheet's list. A pick is kept in AppDialogs.selectedValue; the
 * message line shows while another country than the current one is picked and the sheet tells
 * of the order-flow change (or the order is a self-pickup one, whose cart a change clears); the
 * phone-number hint follows the picked country.
 */
public class CountrySelectionCallback implements AppDialogs.StringResultListener {

    public final AppCompatTextView tvMsg;
    public final boolean showFlowChangeHint;
    public final boolean isCafeOrder;
    public final AppCompatTextView tvPhoneHint;

    public CountrySelectionCallback(AppCompatTextView tvMsg, boolean showFlowChangeHint, boolean isCafeOrder, AppCompatTextView tvPhoneHint) {
        this.tvMsg = tvMsg;
        this.showFlowChangeHint = showFlowChangeHint;
        this.isCafeOrder = isCafeOrder;
        this.tvPhoneHint = tvPhoneHint;
    }

    @Override
    public void onValueSelected(String value) {
        AppDialogs.selectedValue = value;
        boolean otherCountry = !StringUtils.isEmpty(value) && !value.equalsIgnoreCase(AppPreferences.getInstance().getCountryKey());
        tvMsg.setVisibility(otherCountry && (showFlowChangeHint || isCafeOrder) ? View.VISIBLE : View.GONE);
        if (!StringUtils.isEmpty(value)) {
            AppDialogs.showPhoneNumberHint(tvPhoneHint, value);
        }
    }
}
