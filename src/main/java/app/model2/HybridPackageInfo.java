/*
 * Gson-mapped record of one package: its hyId, version, URL and checksum, plus two integer codes
 * for load type and package type.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HybridPackageInfo implements Serializable {

    @SerializedName("hyId")
    public String hyId;

    @SerializedName("version")
    public int version;

    @SerializedName("packageUrl")
    public String packageUrl;

    @SerializedName("checksum")
    public String checksum;

    @SerializedName("loadType")
    public int loadType;

    @SerializedName("packageType")
    public int packageType;

}
