package app.shared;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;

import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.Amount;
import com.sydevan.me.data.model.CountrySpecificValidation;
import com.sydevan.me.data.model.Localization;
import com.sydevan.me.data.model.MultiProfileData;
import com.sydevan.me.data.model.SavedAddress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Helpers for sizes, amounts, highlighted text, flags and the order mode; input limits, the
 * no-network message with its retry, and expiry of saved times.
 */
public final class AmountUtils {

    private AmountUtils() {
    }

    /** Density-independent pixels to pixels on this screen. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Hides the soft keyboard of the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View view = activity != null ? activity.getCurrentFocus() : null;
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void showKeyboard(View view) {
        view.requestFocus();
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** True when at least the hours have passed since the time (in milliseconds). */
    public static boolean hasHoursPassed(long time, long hours) {
        return System.currentTimeMillis() - time >= hours * 60 * 60 * 1000;
    }

    /** Where a file the app keeps locally is read from: its path in the app's assets. */
    public static String getLocalPath(String fileName) {
        return fileName;
    }

    /** Puts the text on the clipboard under the label. */
    public static void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) App.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }

    /** The labels of the cart's amount types, in the app's language. */
    public static Localization getLocalization() {
        HashMap<String, String> labels = new HashMap<>();
        labels.put("SUB_TOTAL", App.appContext.getString(R.string.amount_sub_total));
        labels.put("DISCOUNT", App.appContext.getString(R.string.amount_discount));
        labels.put("SHIPPING", App.appContext.getString(R.string.amount_shipping));
        labels.put("EXCLUSIVE_TAX", App.appContext.getString(R.string.amount_tax));
        labels.put("VAT", App.appContext.getString(R.string.amount_vat));
        labels.put("TOTAL", App.appContext.getString(R.string.amount_total));
        return new Localization(labels);
    }

    /** The app's version name, "" when it can't be read. */
    public static String getAppVersion() {
        try {
            return App.appContext.getPackageManager().getPackageInfo(App.appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Shows the text with the first occurrence of the highlight in the colour. */
    public static void highlightText(TextView textView, String text, String highlight, int color) {
        SpannableString spannable = new SpannableString(text);
        int start = highlight != null ? text.indexOf(highlight) : -1;
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /** Shows the text with the first occurrence of the highlight in the colour and the font. */
    public static void highlightTextWithFont(TextView textView, String text, String highlight, int color, int fontRes) {
        highlightText(textView, text, highlight, color);
        SpannableString spannable = new SpannableString(textView.getText());
        int start = text.indexOf(highlight);
        if (start >= 0) {
            spannable.setSpan(new TypefaceSpan(ResourcesCompat.getFont(textView.getContext(), fontRes)), start,
                    start + highlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /** The text as HTML, with the bold part set in bold. */
    public static Spanned formatHtml(String text, String boldPart) {
        return Html.fromHtml(text.replace(boldPart, "<b>" + boldPart + "</b>"), Html.FROM_HTML_MODE_LEGACY);
    }

    /** Opens the app's page in the Play Store app, or on the web when there is no store app. */
    public static void goToAppStore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * The order mode of the saved address: "PICKUP", "DELIVERY", "DINEIN" or "DRIVETHRU" for
     * delivery types 1, 2, 4 and 5; "" without a saved address or for another type.
     */
    public static String getOrderMode() {
        SavedAddress savedAddress = AppPreferences.getInstance().getSavedAddress();
        if (savedAddress == null) {
            return "";
        }
        switch (savedAddress.getDeliveryType()) {
            case 1:
                return "PICKUP";
            case 2:
                return "DELIVERY";
            case 4:
                return "DINEIN";
            case 5:
                return "DRIVETHRU";
            default:
                return "";
        }
    }

    /** The amount of the given type ("TOTAL", "SHIPPING"...), or "0" when the list has none. */
    public static String getAmountByType(List<Amount> amounts, String type) {
        if (amounts != null) {
            for (Amount amount : amounts) {
                if (amount != null && type.equalsIgnoreCase(amount.getType())) {
                    return String.valueOf(amount.getAmount());
                }
            }
        }
        return "0";
    }

    /**
     * The name a payment method is shown by: "COD", "CARD", "ONLINE" and "GPAY" have their own
     * labels, any other name is shown as it is.
     */
    public static String getPaymentDisplayName(String name) {
        switch (name == null ? "" : name.toUpperCase(Locale.ROOT)) {
            case "COD":
                return AppResources.getInstance().getString(R.string.payment_cash_on_delivery);
            case "CARD":
                return AppResources.getInstance().getString(R.string.payment_card);
            case "ONLINE":
                return AppResources.getInstance().getString(R.string.payment_online);
            case "GPAY":
                return AppResources.getInstance().getString(R.string.payment_google_pay);
            default:
                return name;
        }
    }

    /** The URL of a country's flag image under the flag base URL. */
    public static String getFlagUrl(String baseUrl, String countryKey) {
        return baseUrl + countryKey.toLowerCase() + ".png";
    }

    /** The profile held in the country with the key, or null. */
    public static MultiProfileData findProfile(List<MultiProfileData> profiles, String countryKey) {
        if (profiles != null && countryKey != null) {
            for (MultiProfileData profile : profiles) {
                if (profile != null && countryKey.equalsIgnoreCase(profile.getCountryName())) {
                    return profile;
                }
            }
        }
        return null;
    }

    /** The first listed country in which the user holds a profile, or null. */
    public static CountrySpecificValidation findCountryValidation(List<CountrySpecificValidation> countries, List<MultiProfileData> profiles) {
        if (countries != null) {
            for (CountrySpecificValidation country : countries) {
                if (country != null && findProfile(profiles, country.getCountry()) != null) {
                    return country;
                }
            }
        }
        return null;
    }

    /**
     * Shows the message in a snackbar over the view, with a retry that repeats the screen's pending
     * action, and reports it to analytics with the page.
     */
    public static Snackbar showSnackbar(Activity activity, View view, String message, String page, GuestLoginListener listener) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(view.getContext().getString(R.string.retry), v -> listener.onRetry());
        snackbar.show();
        AnalyticsEvents.logErrorTracking(page, "no_network", message);
        return snackbar;
    }

    /** Pixels to scaled pixels (the unit TextView.setTextSize takes) on the context's screen. */
    public static float pxToSp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Limits the field to the number of characters, keeping its other filters. */
    public static void setMaxLength(EditText editText, int maxLength) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] more = java.util.Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(more);
    }

    /** Adds the address form's text filter (letters, digits, spaces, common punctuation) to the field. */
    public static void applyInputFilter(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        InputFilter[] more = java.util.Arrays.copyOf(filters, filters.length + 1);
        more[filters.length] = app.base.shared.common.core.support.InputFilterHelper.TEXT_FILTER;
        editText.setFilters(more);
    }

    /** True when more than the minutes have passed since the time (milliseconds). */
    public static boolean isExpired(long time, long minutes) {
        return System.currentTimeMillis() - time > minutes * 60_000L;
    }

    /** A field typed on one line. */
    public static void setupInputField(EditText field) {
        field.setSingleLine(true);
    }

    /** The keyboard's action key on the field is Done. */
    public static void configureKeyboard(EditText field) {
        field.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /** The moment (milliseconds) as the order lists show it, e.g. "16 Dec 2026, 02:05 pm". */
    public static String formatDate(Long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    /** The configured country with the key (any case), null when the configuration has none. */
    public static CountrySpecificValidation getCountryByCode(String countryKey) {
        ConfigHolder config = AppContainer.getInstance().configLiveData.getValue();
        if (config != null && config.data != null && config.data.getCountrySpecificValidation() != null) {
            for (CountrySpecificValidation country : config.data.getCountrySpecificValidation()) {
                if (country.getCountry().equalsIgnoreCase(countryKey)) {
                    return country;
                }
            }
        }
        return null;
    }

    /** The country's area as map points; empty for no country or none configured. */
    public static List<com.google.android.gms.maps.model.LatLng> getCountryPolygon(CountrySpecificValidation country) {
        List<com.google.android.gms.maps.model.LatLng> polygon = new java.util.ArrayList<>();
        if (country != null && country.getPolygon() != null) {
            for (List<Double> point : country.getPolygon()) {
                polygon.add(new com.google.android.gms.maps.model.LatLng(point.get(0), point.get(1)));
            }
        }
        return polygon;
    }

    /** The configured country whose area holds the point, null for none. */
    public static CountrySpecificValidation findCountryForLocation(com.google.android.gms.maps.model.LatLng point) {
        ConfigHolder config = AppContainer.getInstance().configLiveData.getValue();
        if (config != null && config.data != null && config.data.getCountrySpecificValidation() != null) {
            for (CountrySpecificValidation country : config.data.getCountrySpecificValidation()) {
                if (app.shared.modules.core.support.common.GeoUtils.isInsideRegion(point.latitude, point.longitude, getCountryPolygon(country), true)) {
                    return country;
                }
            }
        }
        return null;
    }
}
