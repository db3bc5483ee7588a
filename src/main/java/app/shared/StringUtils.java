package app.shared;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import java.util.Locale;

/** Text helpers: emptiness checks and price formatting. */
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
}
