/*
 * Gson-mapped data classes for an update check response, nested under one holder interface. Each
 * field's SerializedName gives the exact JSON key, so Java field names may change freely but the
 * keys must match the incoming JSON. Keys missing from the JSON leave the Java defaults: false, 0
 * or null.
 */
package app.update.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public interface UpdateModels {

    /**
     * Top-level response; releaseInfo and betaInfo are separate objects, and either is null when
     * its key is absent.
     */
    class UpdateResponse implements Serializable {
        @SerializedName("canUpgrade")
        public boolean canUpgrade;

        @SerializedName("releaseInfo")
        public ReleaseInfo releaseInfo;

        @SerializedName("betaInfo")
        public BetaInfo betaInfo;

        public static class ReleaseInfo {
            @SerializedName("version")
            public String version;

            @SerializedName("versionCode")
            public int versionCode;

            @SerializedName("title")
            public String title;

            @SerializedName("message")
            public String message;

            @SerializedName("downloadUrl")
            public String downloadUrl;

            @SerializedName("forceUpdate")
            public boolean forceUpdate;

            @SerializedName("useMarket")
            public boolean useMarket;
        }

        /**
         * Beta details carry the same core fields as ReleaseInfo plus extra beta-only settings,
         * read as plain ints and strings.
         */
        public static class BetaInfo {
            @SerializedName("version")
            public String version;

            @SerializedName("versionCode")
            public int versionCode;

            @SerializedName("title")
            public String title;

            @SerializedName("message")
            public String message;

            @SerializedName("downloadUrl")
            public String downloadUrl;

            @SerializedName("upgradeNeedStartupTime")
            public int upgradeNeedStartupTime;

            @SerializedName("mediaType")
            public int mediaType;

            @SerializedName("mediaUrl")
            public String mediaUrl;

            @SerializedName("taskId")
            public int taskId;

            @SerializedName("forceUpdate")
            public boolean forceUpdate;

            @SerializedName("useMarket")
            public boolean useMarket;
        }
    }
}
