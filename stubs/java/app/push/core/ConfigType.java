package app.push.core;

/**
 * Stand-in for the MiPush SDK's config value types (not served).
 */
public enum ConfigType {
    INT(1), LONG(2), STRING(3), BOOLEAN(4);

    public final int value;

    ConfigType(int value) {
        this.value = value;
    }

    public static ConfigType fromValue(int value) {
        for (ConfigType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
