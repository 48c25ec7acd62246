package app.kit.hybrid.util;

import java.util.Locale;

/**
 * String.format with a fixed locale, so numbers in scripts and logs never take local digits.
 */
public final class StringFormatUtils {

    private StringFormatUtils() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
