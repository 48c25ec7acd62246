package app.uploader.util;

/**
 * The device's system name and model, filled on first use by the uploads.
 */
public final class DeviceInfo {
    public static String osName;
    public static String deviceModel;
}
