/*
 * Produces a device id string prefixed "ANDROID_". It prefers the system android id when that is
 * exactly 16 hex digits. Otherwise it uses an id kept in shared preferences and mirrored in two
 * files on external storage, and failing that it derives one from the android id or generates one
 * at random. When the system id is unusable, the three stored copies are reconciled so that a
 * value found in one place is copied to the others. File writes run on AsyncTask's thread pool and
 * may finish after getDeviceId returns.
 */
package app.cache;

import app.cache.media.CharsetUtils;
import app.cache3.CacheProvider;
import app.diary.decor.AppUtils;
import app.text2.TextHelper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.util.concurrent.ThreadLocalRandom;
import java.util.regex.Pattern;

public class DeviceIdHelper {
    public static final File externalStorageDir = Environment.getExternalStorageDirectory();
    /**
     * Because find() is used with ^ and $ anchors, the whole string must be exactly 16 hex digits:
     * "0123456789abcdef" passes, while a 15- or 17-character value or a non-hex value fails.
     */
    public static final Pattern idPattern = Pattern.compile("^[0-9a-fA-F]{16}$");
    public static final File primaryIdFile = new File(externalStorageDir, "gifshow/.kwai_mv_did");
    public static final File secondaryIdFile = new File(externalStorageDir, ".velbeno_mv_did");

    public static String getDeviceId(Context context) {
        String id = null;
        String androidId;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Throwable e) {
            e.printStackTrace();
            androidId = null;
        }
        // A valid system id returns at once and skips the stored copies entirely.
        if (isValidId(androidId)) {
            return TextHelper.joinStrings("ANDROID_", androidId);
        }
        String storedId = CacheProvider.getPreferences("kwai_mv").getString("android_id", null);
        String primaryId = readIdFile(primaryIdFile);
        String secondaryId = readIdFile(secondaryIdFile);
        // Copy a known id into whichever of the preferences and the two files lacks it
        if (TextUtils.isEmpty(storedId) || !storedId.equals(primaryId) || !storedId.equals(secondaryId)) {
            // The preferences agree with the primary file, so only the secondary file is
            // rewritten, and storedId already holds the answer.
            if (!TextUtils.isEmpty(storedId) && storedId.equals(primaryId)) {
                writeIdAsync(secondaryIdFile, storedId);
            } else if (!TextUtils.isEmpty(storedId) && storedId.equals(secondaryId)) {
                writeIdAsync(primaryIdFile, storedId);
            } else if (!TextUtils.isEmpty(primaryId) && primaryId.equals(secondaryId)) {
                saveIdToPrefs(context, primaryId);
                storedId = primaryId;
            } else if (!TextUtils.isEmpty(storedId)) {
                writeIdAsync(primaryIdFile, storedId);
                writeIdAsync(secondaryIdFile, storedId);
            } else if (TextUtils.isEmpty(primaryId)) {
                if (!TextUtils.isEmpty(secondaryId)) {
                    saveIdToPrefs(context, secondaryId);
                    writeIdAsync(primaryIdFile, secondaryId);
                    storedId = secondaryId;
                } else {
                    storedId = null;
                }
            } else {
                saveIdToPrefs(context, primaryId);
                writeIdAsync(secondaryIdFile, primaryId);
                storedId = primaryId;
            }
        }
        if (isValidId(storedId)) {
            return TextHelper.joinStrings("ANDROID_", storedId);
        }
        // Derive an id from the android id, trimmed or padded with '9' to 16 characters
        if (!TextUtils.isEmpty(androidId) && androidId.length() >= 8) {
            if (TextUtils.isEmpty(androidId)) {
                androidId = "";
            } else if (androidId.length() != 16) {
                if (androidId.length() > 16) {
                    androidId = androidId.substring(androidId.length() - 16, androidId.length());
                } else {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < 16 - androidId.length(); i++) {
                        builder.append("9");
                    }
                    androidId = builder.append(androidId).toString();
                }
            }
            if (isValidId(androidId)) {
                id = androidId;
            }
        }
        // Otherwise generate a random 16-digit hex id
        if (id == null) {
            try {
                long nextLong;
                // ThreadLocalRandom is used from Lollipop on. Older versions scale Math.random()
                // over a range one below the bound used here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    nextLong = ThreadLocalRandom.current().nextLong(8070450532247928831L);
                } else {
                    double range = 8070450532247928830L;
                    nextLong = (long) (Math.random() * range);
                }
                // Long.toHexString writes lowercase digits without leading zeros, so the id's
                // length depends on the random range and the offset chosen here.
                id = Long.toHexString(nextLong + 1152921504606846976L);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // A newly derived or generated id overwrites the preferences and both files, replacing any
        // invalid value kept there.
        if (id != null) {
            saveIdToPrefs(context, id);
            writeIdAsync(primaryIdFile, id);
            writeIdAsync(secondaryIdFile, id);
        }
        return TextHelper.joinStrings("ANDROID_", id);
    }

    public static void writeIdAsync(final File file, final String id) {
        // Writes run on AsyncTask's shared thread pool, so a file may not yet hold the id when
        // getDeviceId returns.
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objArr) {
                DeviceIdHelper.writeIdFile(file, id);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    public static boolean isValidId(String id) {
        return !TextUtils.isEmpty(id) && idPattern.matcher(id).find();
    }

    public static void saveIdToPrefs(Context context, String id) {
        context.getSharedPreferences("kwai_mv", Context.MODE_PRIVATE).edit().putString("android_id", id).apply();
    }

    /**
     * Any read failure, such as a missing file, returns null, which the reconciliation treats like
     * an empty value.
     */
    public static String readIdFile(File file) {
        try {
            return AppUtils.readFile(file, CharsetUtils.forName("utf-8"));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Write failures are ignored, so a later call that reaches the reconciliation finds the file
     * out of step and writes it again.
     */
    public static void writeIdFile(File file, String id) {
        try {
            AppUtils.writeStringToFile(file, id, CharsetUtils.forName("utf-8"), false);
        } catch (Exception e) {
        }
    }
}
