package app.common.core.shared.support.util;

import android.text.InputFilter;

/** Input filters of the app's fields. */
public final class InputFilterUtils {

    /** An order id takes letters, digits and dashes only (e.g. AE-ORD1001); other characters are dropped. */
    public static final InputFilter orderIdFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '-') {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    };

    private InputFilterUtils() {
    }
}
