// Stand-in for the middleware network SDK (obfuscated package a.a.l.a), which no registry serves.
// An environment's defaults: no hosts of its own, switches off.
package a.a.l.a.n;

import java.util.ArrayList;
import java.util.List;

public final class l {
    public static List<String> b(m env) {
        return new ArrayList<>();
    }

    public static boolean d(m env) {
        return false;
    }

    public static String c(m env) {
        return "";
    }

    public static boolean e(m env) {
        return false;
    }
}
