package app.device.wifi;

/**
 * The connected wifi network as AppUtils.getWifiInfo reads it. Unread values keep their defaults.
 */
public class WifiDetail {
    public String mac;
    public int networkId;
    public int linkSpeed;
    public String bssid;
    public int hidden;
    public String rssi;
    public int frequency;
    public String gateway;
}
