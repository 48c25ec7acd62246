/*
 * Supplies the app's storage folders and a view of the current network state. Private folders come
 * from Context.getDir, which creates them on demand. External cache and files folders fall back to
 * a path built by hand under Android/data with AppSettings.name when the system returns null, and
 * are then created through AppUtils.ensureDirectory. The network helpers start from
 * getActiveNetworkInfo, which returns null instead of throwing when the service is missing or
 * fails.
 */
package app.cache2;

import app.cache4.AppGlobals;
import app.diary.decor.AppUtils;
import app.res.AppContext;
import app.res.AppSettings;
import app.text2.TextHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class CacheDirs {
    public static String getAbConfigPath() {
        return TextHelper.appendTwoStrings(new StringBuilder().append(AppContext.getInstance().getCacheDir().getAbsolutePath()),
                File.separator, "ab_config");
    }

    public static NetworkInfo getActiveNetworkInfo() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppGlobals.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return null;
            }
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getNetworkType() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // A mobile connection reports its subtype name, such as "LTE", when the system gives
            // one, and otherwise its type name. Wi-Fi reports its type name. Any other type, or no
            // active network, yields "unknown".
            int type = activeNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                String subtypeName = activeNetworkInfo.getSubtypeName();
                return TextUtils.isEmpty(subtypeName) ? activeNetworkInfo.getTypeName() : subtypeName;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                return activeNetworkInfo.getTypeName();
            }
        }
        return "unknown";
    }

    public static File getAwesomeCacheDir() {
        return getExternalCacheSubdir(".awesome_cache");
    }

    public static File getCrashDir() {
        return getExternalCacheSubdir(".crash");
    }

    public static File getDownloadDir() {
        return getExternalFilesSubdir("download");
    }

    public static File getFilterDir() {
        return AppContext.getInstance().getDir("filter", Context.MODE_PRIVATE);
    }

    public static File getTempCacheDir() {
        return AppContext.getInstance().getDir("temp_cache", Context.MODE_PRIVATE);
    }

    /**
     * This only builds a path inside temp_cache and does not create the file. Each name has the
     * form "<uuid>_<millis>.png", combining a random UUID with the current time in milliseconds.
     */
    public static File createTempPngFile() {
        StringBuilder sb = new StringBuilder();
        sb.append(UUID.randomUUID().toString());
        sb.append("_");
        sb.append(System.currentTimeMillis());
        sb.append(".png");
        return new File(getTempCacheDir(), sb.toString());
    }

    public static File getMaskDir() {
        return AppContext.getInstance().getDir("mask", Context.MODE_PRIVATE);
    }

    public static File getTempDownloadDir() {
        return AppContext.getInstance().getDir("temp_download", Context.MODE_PRIVATE);
    }

    public static File getTemplateLibraryCacheDir() {
        return AppContext.getInstance().getDir("template_library_cache", Context.MODE_PRIVATE);
    }

    public static File getUploadDir() {
        return AppContext.getInstance().getDir("upload", Context.MODE_PRIVATE);
    }

    public static File getVerifyUploadTempDir() {
        return getExternalCacheSubdir(".verify_upload_temp");
    }

    public static boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo();
        // This needs both a connected state and TYPE_WIFI, so a Wi-Fi network that is still
        // connecting returns false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static File getMvResDir(long templateId) {
        return new File(AppContext.getInstance().getDir("MV_RES", Context.MODE_PRIVATE), TextHelper.concatLong("mv_", templateId));
    }

    public static File getExternalCacheSubdir(String name) {
        File externalCacheDir = AppContext.getInstance().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable. In that case the
        // path Android/data/<name>/cache is assembled by hand.
        if (externalCacheDir == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append("/Android/data/");
            externalCacheDir = new File(TextHelper.appendTwoStrings(sb, AppSettings.name, "/cache"));
        }
        File file = new File(externalCacheDir, name);
        // A failure to create the folder is only printed, so callers can receive a File that does
        // not exist.
        try {
            AppUtils.ensureDirectory(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static File getExternalFilesSubdir(String name) {
        // Unlike the cache variant, the system call already puts name inside the files folder, so
        // the fallback appends name itself to match.
        File externalFilesDir = AppContext.getInstance().getExternalFilesDir(name);
        if (externalFilesDir == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(Environment.getExternalStorageDirectory().getAbsolutePath());
            sb.append("/Android/data/");
            externalFilesDir = new File(TextHelper.appendTwoStrings(sb, AppSettings.name, "/files"), name);
        }
        try {
            AppUtils.ensureDirectory(externalFilesDir);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return externalFilesDir;
    }
}
