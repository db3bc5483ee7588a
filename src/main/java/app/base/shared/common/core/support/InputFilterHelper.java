package app.base.shared.common.core.support;

import android.text.InputFilter;

/** Input filters of the address form. */
public final class InputFilterHelper {

    /** Keeps letters, digits, spaces and common address punctuation; drops anything else typed. */
    public static final InputFilter TEXT_FILTER = (source, start, end, dest, dstart, dend) -> {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c) || ",.-/#'".indexOf(c) >= 0) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept.toString();
    };

    private InputFilterHelper() {
    }
}
