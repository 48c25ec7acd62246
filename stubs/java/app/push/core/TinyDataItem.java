package app.push.core;

/**
 * Stand-in for the MiPush SDK's tiny-data item (not served).
 */
public class TinyDataItem {
    public boolean fromSdk;
    public String channel;
    public String id;
    public String pkgName;
    public String sourcePackage;
    public long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
