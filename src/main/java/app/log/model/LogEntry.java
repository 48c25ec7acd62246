/*
 * Plain data holder that Gson turns into one JSON log record. Each @SerializedName sets the wire
 * key, so renaming a Java field leaves the JSON unchanged, but editing an annotation changes what
 * the receiver sees. LogReporter fills it on its handler thread and serializes it with toJson.
 */
package app.log.model;

import com.google.gson.annotations.SerializedName;

public class LogEntry {

    @SerializedName("sequence_number")
    public long sequenceNumber;
    @SerializedName("type")
    public String type;
    @SerializedName("action")
    public String action;
    /**
     * Sent on the wire as "obj", not "target".
     */
    @SerializedName("obj")
    public String target;
    @SerializedName("params")
    public String params;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("language")
    public String language;
    @SerializedName("current_page")
    public String currentPage;
    @SerializedName("refer_page")
    public String referPage;
    @SerializedName("network")
    public String network;
    @SerializedName("version_code")
    public int versionCode;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("channel")
    public String channel;
    @SerializedName("os_version")
    public int osVersion;
    @SerializedName("extra")
    public String extra;
    @SerializedName("device_model")
    public String deviceModel;
    /**
     * LogReporter never assigns longitude or latitude, so they stay 0.0 and are sent that way.
     */
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("ab")
    public String abTest;
    @SerializedName("timestamp")
    public long timestamp;
}
