package app.shared;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.SavedAddress;

import java.util.List;
import java.util.Locale;

/**
 * Text helpers: emptiness checks, price formatting and the minimum-order message; the location and
 * camera permissions: checks, requests (100 location, 101 camera) and their results.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Shows the text with its first line in the first font and the rest in the second ("Finger\n
     * licking good": "licking good" in the second); a text of one line is all in the first.
     */
    public static void setTextWithFonts(TextView textView, String text, int firstFont, int secondFont) {
        SpannableString spannable = new SpannableString(text);
        int lineEnd = text.indexOf('\n');
        int split = lineEnd < 0 ? text.length() : lineEnd;
        spannable.setSpan(FontSpans.create(textView.getContext(), firstFont), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (split < text.length()) {
            spannable.setSpan(FontSpans.create(textView.getContext(), secondFont), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /** Shows the price with its currency set in the smaller size (in pixels). */
    public static void setCurrencyTextSize(TextView textView, String text, String currency, float size) {
        SpannableString spannable = new SpannableString(text);
        int start = currency == null ? -1 : text.indexOf(currency);
        if (start >= 0) {
            spannable.setSpan(new AbsoluteSizeSpan(Math.round(size)), start, start + currency.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /** The amount with two decimals ("12.50"). */
    public static String formatAmount(float amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }

    /**
     * The label of the advance-order row for the address's order mode, e.g. "Select date and time of
     * delivery": 2 delivery, 4 dine-in, 5 drive-thru, 1 carhop or pickup.
     */
    public static String formatDeliveryLabel(String format, int deliveryType, SavedAddress address) {
        int mode;
        switch (deliveryType) {
            case 2:
                mode = R.string.order_mode_delivery;
                break;
            case 4:
                mode = R.string.order_mode_dine_in;
                break;
            case 5:
                mode = R.string.order_mode_drive_thru;
                break;
            default:
                mode = address.getStore() != null && "CARHOP".equalsIgnoreCase(address.getStore().getAddressSubType())
                        ? R.string.order_mode_carhop : R.string.order_mode_pickup;
        }
        return String.format(format, App.appContext.getString(mode));
    }

    /**
     * The minimum-order message for the order mode, with the amount still to add in the color: the
     * minimum of a pickup (MIN_ORDER_PICKUP) or of the other modes (minOrderAmount), compared with
     * the items' net subtotal; a subtotal with a coupon's discount (withoutDiscount false) says so.
     * The exclusive tax and the shipping are not counted toward the minimum.
     */
    public static SpannableString buildMinAmountText(boolean withoutDiscount, float netSubTotal, float exclusiveTax, String orderMode, float shipping, int colorRes) {
        SavedAddress address = AppPreferences.getInstance().getSavedAddress();
        float minimum = AppContainer.getInstance().cartRepository.getMinOrderAmount(address != null && address.getDeliveryType() == 1);
        String currency = AppContainer.getInstance().cartRepository.getCurrency();
        String missing = formatAmount(minimum - netSubTotal) + " " + currency;
        String text = App.appContext.getString(withoutDiscount ? R.string.min_amount_msg : R.string.min_amount_after_discount,
                orderMode, formatAmount(minimum) + " " + currency, missing);
        SpannableString spannable = new SpannableString(text);
        int start = text.lastIndexOf(missing);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.appContext, colorRes)), start, start + missing.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** True when every permission of the list is held. */
    public static boolean hasPermissions(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the user may be asked again, with an explanation, for one of the permissions. */
    public static boolean shouldShowRationale(Activity activity, List<String> permissions) {
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasLocationPermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Activity activity) {
        return activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With the location permission held, the screen goes on once the location is on (see
     * {@link GpsHelper}); without it, the permission is asked for with request code 100.
     */
    public static void requestLocationPermission(Activity activity, LocationListener listener) {
        if (hasLocationPermission(activity)) {
            new GpsHelper(listener).check(activity, 100);
        } else {
            PermissionRequester.request(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }

    /** With the camera permission held the screen goes on (101); without it, it is asked for with 101. */
    public static void requestCameraPermission(Activity activity, LocationListener listener) {
        if (hasCameraPermission(activity)) {
            listener.onRequestResult(101);
        } else {
            PermissionRequester.request(activity, new String[]{Manifest.permission.CAMERA}, 101);
        }
    }

    /**
     * The answer to a permission request: granted, the screen goes on with the request (for 100
     * once the location is on); refused, the screen hears whether it may ask again.
     */
    public static void handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults, LocationListener listener) {
        if (activity == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted && requestCode == 100) {
            new GpsHelper(listener).check(activity, requestCode);
        } else if (granted) {
            listener.onRequestResult(requestCode);
        } else {
            listener.onLocationPermissionResult(shouldShowRationale(activity, java.util.Arrays.asList(permissions)), requestCode);
        }
    }

    /** Explains that scanning needs the camera, which was refused for good; its button opens the app's settings. */
    public static void showCameraRationale(Activity activity) {
        AppDialogs.showCommonBottomSheet(activity, activity.getString(R.string.camera_permission_title),
                activity.getString(R.string.camera_permission_rationale), activity.getString(R.string.settings),
                activity.getString(R.string.cancel), new AppDialogs.DialogActionListener() {
                    @Override
                    public void onPositive() {
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                    }

                    @Override
                    public void onNegative() {
                    }
                });
    }

    /** Shows "label" + "colon" + " status", the label and colon in one colour and the status in another. */
    public static void setStatusText(TextView textView, String label, String colon, String status, int labelColor, int statusColor) {
        SpannableString text = new SpannableString(label + colon + " " + status);
        int split = label.length() + colon.length();
        text.setSpan(new ForegroundColorSpan(labelColor), 0, split, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(statusColor), split, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
