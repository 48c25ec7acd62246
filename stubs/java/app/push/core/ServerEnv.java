package app.push.core;

/**
 * Stand-in for the MiPush SDK's server environment (not served): 1 is production.
 */
public class ServerEnv {
    public static int envType = 1;
}
