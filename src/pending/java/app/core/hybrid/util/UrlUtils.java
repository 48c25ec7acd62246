package app.core.hybrid.util;

import java.util.regex.Pattern;

/**
 * Host checks of the web container's security policy.
 */
public final class UrlUtils {

    /** A host name or an IPv4 address. */
    public static final Pattern URL_PATTERN =
            Pattern.compile("^([a-zA-Z0-9]([a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}$|^(\\d{1,3}\\.){3}\\d{1,3}$");

    private UrlUtils() {
    }

    /**
     * The suffix a host must end with to fall under a rule key: ".example.com" for "example.com"
     * and for "*.example.com".
     */
    public static String getHostSuffix(String key) {
        String host = key.startsWith("*.") ? key.substring(2) : key;
        return host.startsWith(".") ? host : "." + host;
    }
}
