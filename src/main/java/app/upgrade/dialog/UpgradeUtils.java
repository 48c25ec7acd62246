package app.upgrade.dialog;

import app.cache2.CacheDirs;

import java.io.File;

/**
 * Where upgrade APKs are downloaded, and the upgrade whose dialog was last shown or whose APK was
 * last downloaded.
 */
public final class UpgradeUtils {

    private UpgradeUtils() {
    }

    public static String getDownloadDir() {
        return CacheDirs.getDownloadDir().getAbsolutePath();
    }

    /**
     * For example "upgrade_1.2.0.apk" for version 1.2.0.
     */
    public static String getApkFileName(String version) {
        return "upgrade_" + version + ".apk";
    }

    /**
     * The downloaded APK of that version, or null while none is there.
     */
    public static String getApkPath(String version) {
        File apk = new File(getDownloadDir(), getApkFileName(version));
        return apk.isFile() ? apk.getAbsolutePath() : null;
    }

    /**
     * The stored record of an upgrade: its texts, version, when it was stored and its version code.
     */
    public static final class PendingUpgrade {
        public final String title;
        public final String content;
        public final String version;
        public final long time;
        public final int versionCode;

        public PendingUpgrade(String title, String content, String version, long time, int versionCode) {
            this.title = title;
            this.content = content;
            this.version = version;
            this.time = time;
            this.versionCode = versionCode;
        }
    }
}
