package app.push.core;

/**
 * Stand-in for the MiPush SDK's config item (not served).
 */
public class ConfigItem {
    public int key;
    public int type;
    public boolean clear;
    public int intValue;
    public long longValue;
    public String stringValue;
    public boolean boolValue;
}
