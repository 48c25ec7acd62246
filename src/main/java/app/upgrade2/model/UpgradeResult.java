package app.upgrade2.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One available upgrade: its texts, version, APK address and how it is offered (forced, through
 * the market, with an image or video banner at localPath by downloadType 1 or 2).
 */
public class UpgradeResult implements Serializable {

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("version")
    public String version;

    @SerializedName("versionCode")
    public int versionCode;

    @SerializedName("downloadUrl")
    public String downloadUrl;

    @SerializedName("forceUpgrade")
    public boolean forceUpgrade;

    @SerializedName("marketUpgrade")
    public boolean marketUpgrade;

    @SerializedName("downloadType")
    public int downloadType;

    @SerializedName("localPath")
    public String localPath;
}
