package app.shared;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pizzahutapp.R;
import com.sydevan.me.App;
import com.sydevan.me.data.model.SavedAddress;

import java.util.Locale;

/** Text helpers: emptiness checks, price formatting and the minimum-order message. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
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
}
