package app.upgrade2.model;

/**
 * The upgrade offer that the service hands to UpgradeManager and the dialog shows.
 * downloadType tells what localPath holds for the dialog header: 0 nothing, 1 an image, 2 a video.
 */
public class UpgradeResult {
    public String title;
    public String content;
    public String version;
    public int versionCode;
    public String downloadUrl;
    public boolean forceUpgrade;
    public boolean marketUpgrade;
    public int downloadType;
    public String localPath;
}
