package app.push.core;

/**
 * Stand-in for the MiPush SDK's online config keys (not served): only the ones the push code names.
 */
public enum ConfigKey {
    PLUGIN_CONFIG(1), MISC_CONFIG(2);

    public final int value;

    ConfigKey(int value) {
        this.value = value;
    }
}
