/*
 * Stand-in for the vendor kit's thread helper.
 */
package sharekit.util;

import app.util.Checks;

public final class ThreadUtils {

    public static void runOnMainThread(Runnable runnable) {
        Checks.runOnMainThread(runnable);
    }
}
