// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// Defaults for request params: no post params, no headers, cookies left alone, no signature.
package a.a.l.a.n;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public final class g {
    public static Map<String, String> b(h params) {
        return new HashMap<>();
    }

    public static Map<String, String> a(h params) {
        return new HashMap<>();
    }

    public static void a(h params, Map<String, String> cookies) {
    }

    public static String a(h params, Request request, Map<String, String> urlParams,
                           Map<String, String> postParams) {
        return "";
    }
}
