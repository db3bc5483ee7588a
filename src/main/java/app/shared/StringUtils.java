package app.shared;

import java.util.Locale;

/** Text helpers: emptiness checks and price formatting. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The amount with two decimals ("12.50"). */
    public static String formatAmount(float amount) {
        return String.format(Locale.ENGLISH, "%.2f", amount);
    }
}
