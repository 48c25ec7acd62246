package util.codes;

/**
 * Formats a numeric code for log text.
 */
public final class CodeFormatter {
    private CodeFormatter() {
    }

    /**
     * Hexadecimal with a 0x prefix: 255 gives "0xff".
     */
    public static String format(int code) {
        return "0x" + Integer.toHexString(code);
    }
}
