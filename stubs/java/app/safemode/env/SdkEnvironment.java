// Stand-in for the crash safe-mode SDK's environment setup, which is not served by any registry.
package app.safemode.env;

public final class SdkEnvironment {
    public static boolean ready;

    public static void setup() {
        ready = true;
    }
}
