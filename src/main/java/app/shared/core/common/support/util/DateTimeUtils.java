package app.shared.core.common.support.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The advance-order slot's day ("yyyy-MM-dd") and time ("HH:mm") as shown, and as one date-time. */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /** "2026-12-17" as "Thu, 17 Dec"; a value that does not parse is shown as it is. */
    public static String formatDisplayDate(String date) {
        return convert(date, "yyyy-MM-dd", "EEE, dd MMM");
    }

    /** "19:30" as "07:30 PM"; a value that does not parse is shown as it is. */
    public static String formatDisplayTime(String time) {
        return convert(time, "HH:mm", "hh:mm a");
    }

    /** The day and time as the slot the order is placed for: "yyyy-MM-dd HH:mm". */
    public static String toDateTime(String date, String time) {
        return date + " " + time;
    }

    private static String convert(String value, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            return value;
        }
    }
}
