/*
 * Static helpers used across the app: toasts and resource lookups on the global application
 * context, screen metrics and grid cell sizes derived from screen width, keyboard and
 * runtime-permission handling, file copy, move, delete and unzip, host-list assembly, filter-model
 * persistence and image filtering, analytics reports and intents into the editor. Most helpers
 * read the global application or context rather than taking one. The file helpers build on each
 * other: move falls back to copyFile or copyDirectory plus a delete, deleteQuietly and
 * deleteDirectory use cleanDirectory, which calls forceDelete per child, and unzipSafely extracts
 * through unzipWithFallback into a temp folder before moving it. Grid sizes chain from
 * getItemHeight through getCoverHeight to getThumbHeight and getTotalHeight.
 */
package app.diary.decor;

import app.cache2.CacheDirs;
import app.cache2.EditorSdkHelper;
import app.cache2.FilterListTypeToken;
import app.cache2.NoUnderlineClickableSpan;
import app.cache2.PermissionResultConsumer;
import app.cache2.PlaceholderBean;
import app.cache4.AppGlobals;
import app.cache.media.CacheIOException;
import app.cache.media.CharsetUtils;
import app.cache.media.FileExtensions;
import app.cache.media.FileNameUtils;
import app.cache.reflect.ReflectionInvoker;
import app.detail.DefaultHolder;
import app.detail.EditorRouter;
import app.host.HostType;
import app.host.config.HostConfig;
import app.host.config.HostSelector;
import app.host.config.HostList;
import app.ui.adapter.JsonUtils;
import app.log.Analytics;
import app.log.PageSource;
import app.model.VideoModel;
import app.network.retrofit.SchedulerProvider;
import app.res.AppContext;
import app.res.AppSettings;
import sharekit.ShareKit;
import sharekit.task.TaskExecutor;
import app.style.provider.ResourceProvider;
import app.text2.TextHelper;
import app.ui.binding.AdapterBase;
import app.ui.ids.DesignResources;
import app.ui.ids.ViewIds;
import app.util.Checks;
import app.util.MetaDataReader;
import app.util2.LazyService;
import app.util2.ServiceLocator;
import app.zao.model.MvMediaInfo;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import com.kwai.FaceMagic.nativePort.FMImageProcess;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.braderia.gifshow.bean.FilterModel;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadOnlyProperty;

import lombok.SneakyThrows;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils {
    public static boolean enabledFlag;
    public static String label;
    /**
     * Filled by getWeiboAppKey on its first successful read and returned from then on; null or
     * empty means it has not been read yet.
     */
    public static String weiboAppKey;
    public static String tag;
    public static String value;

    /**
     * Created by evaluateColor on first use and reused by every later call.
     */
    public static ArgbEvaluator argbEvaluator;
    /**
     * Set by the first isRom call to a vendor label or "unknown"; null means detection has not run
     * yet.
     */
    public static String romName;

    /**
     * Resolves against the global application context through the one-argument Resources call, so
     * no activity theme takes part.
     */
    public static int getColor(int colorRes) {
        return AppContext.context.getResources().getColor(colorRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        return AppContext.context.getResources().getDrawable(drawableRes);
    }

    public static void showToastById(int stringRes) {
        showToast(AppContext.context.getString(stringRes));
    }

    /**
     * Flags 0 asks only for basic package info. A missing package makes getPackageInfo throw
     * NameNotFoundException, which is printed and counted as not installed; a null or empty name
     * returns false without asking the package manager.
     */
    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo;
        PackageManager packageManager = AppGlobals.getApplication().getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Each side is half of the item height minus a 2 dp gap, so two squares and the gap fill one
     * item height. At 1080 px wide and density 3 the item height is 652 and the gap 6, giving 323
     * px squares.
     */
    public static void setSquareSize(View view) {
        setViewSize(view, (getItemHeight() - dpToPx(2)) / 2, (getItemHeight() - dpToPx(2)) / 2);
    }

    /**
     * Logs a "PhotoCrop" click whose only parameter is the given source.
     */
    public static void reportPhotoCrop(String source) {
        Map map = new ArrayMap<>();
        map.put("source", source);
        Analytics.logClick("PhotoCrop", map);
    }

    /**
     * The first call probes vendor system properties in a fixed order, stopping at the first
     * non-empty one, then checks Build.DISPLAY, and caches the label in romName; later calls only
     * compare. Nothing matched gives "unknown", so isRom("unknown") tests for an unrecognised ROM.
     * Each probe may start a getprop process, so the first call is the slow one.
     */
    public static boolean isRom(String rom) {
        String name = romName;
        if (name == null) {
            if (isNotEmpty(getSystemProperty("ro.build.version.emui"))) {
                romName = "huawei";
            } else if (isNotEmpty(getSystemProperty("ro.build.version.opporom"))) {
                romName = "oppo";
            } else if (isNotEmpty(getSystemProperty("ro.vivo.os.version"))) {
                romName = "vivo";
            } else if (isNotEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
                romName = "xiaomi";
            } else if (Build.DISPLAY.toLowerCase().contains("flyme")) {
                romName = "meizu";
            }
            // Reached with romName still null when no probe above matched.
            if (TextUtils.isEmpty(romName)) {
                romName = "unknown";
            }
            Log.i("RomUtils", "rom: " + romName);
            name = romName;
        }
        return name.equals(rom);
    }

    /**
     * Inflates a custom layout, puts the text into its text view and shows it centred with the
     * long duration, unlike showToast, which uses the platform layout and the short duration.
     */
    public static void showCenterToast(String text) {
        Toast toast = Toast.makeText(AppContext.context, text, Toast.LENGTH_LONG);
        View viewInflate = LayoutInflater.from(AppContext.context).inflate(DesignResources.toast_big_center, null);
        ((TextView) (viewInflate.findViewById(ViewIds.text))).setText(text);
        toast.setView(viewInflate);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToast(String text) {
        Toast.makeText(AppContext.context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Integer division rounds down, so a 1081 px width gives 540.
     */
    public static int getHalfScreenWidth() {
        return getScreenWidth() / 2;
    }

    /**
     * Fills the caller's DisplayMetrics in place. Without a window service the object is left as
     * the caller built it, so a fresh DisplayMetrics keeps widthPixels and heightPixels at 0.
     */
    public static void getScreenMetrics(DisplayMetrics displayMetrics) {
        WindowManager windowManager = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // getMetrics reports the app's usable display area, which can leave out system decoration
        // that getRealMetrics counts.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    /**
     * A null root means layout params declared on the XML root are not turned into LayoutParams.
     * The cast to T is unchecked, so a wrong type fails only where the result is assigned.
     */
    public static <T extends View> T inflateLayout(Context context, int layoutId) {
        View viewInflate = LayoutInflater.from(context).inflate(layoutId, null);
        return (T) viewInflate;
    }

    /**
     * Passing the parent with attachToRoot false builds LayoutParams of the parent's type without
     * adding the view to it.
     */
    public static <T extends View> T inflateView(ViewGroup viewGroup, int layoutId) {
        return (T) LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
    }

    /**
     * Returns 0 when the window service is unavailable, and every grid size below inherits that
     * value.
     */
    public static int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getScreenMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Same value as getScreenWidth.
     */
    public static int screenWidth() {
        return getScreenWidth();
    }

    /**
     * Counts the full physical display, including areas that getScreenMetrics may leave out.
     */
    public static void getRealDisplayMetrics(DisplayMetrics displayMetrics) {
        WindowManager windowManager = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
    }

    public static int getRealScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getRealDisplayMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Two columns: the screen width minus a 16 dp margin on each side and a 2 dp gap, halved. At
     * 1080 px and density 3, dpToPx(16) is 48 and dpToPx(2) is 6, so (1080 - 96 - 6) / 2 = 489.
     */
    public static int getItemWidth() {
        return ((getScreenWidth() - (dpToPx(16) * 2)) - dpToPx(2)) / 2;
    }

    /**
     * The millis are formatted as a date in UTC, and only minutes and seconds
     * are printed. For example, 75 000 ms gives "01:15". Durations of an hour or more wrap around.
     */
    public static String formatDuration(long millis) {
        // A new formatter on each call, so no formatter instance is shared between callers.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.ENGLISH);
        // UTC keeps the device zone offset out of the result; in a zone offset by half an hour, 75
        // 000 ms would otherwise print with its minutes shifted by 30.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(Long.valueOf(millis));
    }

    /**
     * Paths with an image extension or a gif extension return 0 without opening the file; only
     * other paths are probed by the editor helper.
     */
    public static long getVideoDuration(@NonNull String path) {
        if (!FileNameUtils.isExtensionIn(path, FileExtensions.IMAGE_EXTENSIONS)) {
            if (!FileNameUtils.isExtension(path, "gif")) {
                return EditorSdkHelper.getVideoDurationMillis(path);
            }
        }
        return 0;
    }

    /**
     * Directories go to deleteDirectory. For a file, existence is read before deleting so a failed
     * delete can tell its causes apart: an IOException when the file existed but stayed, a
     * FileNotFoundException when it was never there.
     */
    public static void forceDelete(File file) throws IOException {
        if (file.isDirectory()) {
            deleteDirectory(file);
        } else {
            boolean existed = file.exists();
            if (!file.delete()) {
                if (existed) {
                    throw new IOException(TextHelper.concatFile("Unable to delete file: ", file));
                }
                throw new FileNotFoundException(TextHelper.concatFile("File does not exist: ", file));
            }
        }
    }

    /**
     * mkdirs returns false when the folder already exists, so the isDirectory check after it still
     * accepts a folder that appeared by another path before this call finished.
     */
    public static void ensureDirectory(File file) throws IOException {
        if (file.exists()) {
            if (!file.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("File ", file, " exists and is not a directory. Unable to create directory."));
            }
        } else if (!file.mkdirs() && !file.isDirectory()) {
            throw new IOException(TextHelper.concatFile("Unable to create directory ", file));
        }
    }

    public static int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getScreenMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Three quarters of the item height, truncated: 652 becomes 489.
     */
    public static int getCoverHeight() {
        return (int) (getItemHeight() * 0.75f);
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 2 dp at density
     * 2.625 is 5.25, plus 0.5 is 5.75, giving 5; at density 3, 16 dp is 48.5 and gives 48.
     */
    public static int dpToPx(float dp) {
        return (int) ((dp * AppGlobals.getApplication().getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void setItemSize(View view) {
        setViewSize(view, getItemWidth(), getItemHeight());
    }

    /**
     * Two thirds of the content width left after the margins and the gap, which is four thirds of
     * one item width. At 1080 px and density 3 this is 978 × 0.6666667, truncated to 652.
     */
    public static int getItemHeight() {
        return (int) ((getScreenWidth() - (dpToPx(16) * 2) - dpToPx(2)) * 0.6666667f);
    }

    /**
     * A null view is ignored, but a non-null view must already carry LayoutParams, such as one
     * inflated into a parent. setLayoutParams requests a new layout and invalidate adds a redraw.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        view.invalidate();
    }

    /**
     * Only the listed tags with non-empty values are copied onto the file at targetPath. The size tags
     * are then overwritten and Orientation is set to "0" whatever the source held. An IOException
     * is printed and the target is left as it was.
     */
    public static void writeExifInfo(ExifInterface sourceExif, int width, int height, String targetPath) {
        String[] tags = {"DateTime", "DateTimeDigitized", "ExposureTime", "Flash", "FocalLength", "GPSAltitude", "GPSAltitudeRef", "GPSDateStamp", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "GPSProcessingMethod", "GPSTimeStamp", "Make", "Model", "SubSecTime", "WhiteBalance"};
        try {
            // Opening the target reads its own existing metadata, so tags the source lacks keep
            // whatever the target already held.
            ExifInterface targetExif = new ExifInterface(targetPath);
            for (String tag : tags) {
                String attribute = sourceExif.getAttribute(tag);
                if (!TextUtils.isEmpty(attribute)) {
                    targetExif.setAttribute(tag, attribute);
                }
            }
            // Width and length come from the arguments rather than the source, so they describe
            // the target's pixel size as the caller gives it.
            targetExif.setAttribute("ImageWidth", String.valueOf(width));
            targetExif.setAttribute("ImageLength", String.valueOf(height));
            targetExif.setAttribute("Orientation", "0");
            // Nothing reaches the file until saveAttributes; an exception before this line leaves
            // the target's metadata unchanged.
            targetExif.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Width is half the cover height minus the gap and height is getThumbHeight, a 3:4 cell. With
     * a cover height of 489 this gives 241 by 321.
     */
    public static void setCoverSize(View view) {
        setViewSize(view, (getCoverHeight() - dpToPx(2)) / 2, getThumbHeight());
    }

    /**
     * A cell as wide as the cover is tall and as tall as the cover plus thumb plus gap: 489 by 816
     * for the numbers traced in getTotalHeight.
     */
    public static void setTallSize(View view) {
        setViewSize(view, getCoverHeight(), getTotalHeight());
    }

    /**
     * Cover plus thumb plus the 2 dp gap: 489 + 321 + 6 = 816 at 1080 px and density 3.
     */
    public static int getTotalHeight() {
        return getCoverHeight() + getThumbHeight() + dpToPx(2);
    }

    /**
     * Rationale state exists only from API 23; earlier versions always return false here.
     */
    public static boolean shouldShowPermissionRationale(FragmentActivity activity, String permission) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * Half the cover height minus the gap, divided by 0.75 to get a 3:4 height. With cover 489 and
     * gap 6: 483 / 2 = 241 by integer division, 241 / 0.75 = 321.33, truncated to 321.
     */
    public static int getThumbHeight() {
        return (int) ((getCoverHeight() - dpToPx(2)) / 2 / 0.75f);
    }

    /**
     * Decodes with the platform default charset, which can differ between devices.
     */
    public static String toString(InputStream inputStream) {
        return readStream(inputStream, Charset.defaultCharset());
    }

    @SneakyThrows
    public static String readStream(InputStream inputStream, Charset charset) {
        StringWriter stringBuilderWriter = new StringWriter();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream, CharsetUtils.toName(charset));
        char[] cArr = new char[4096];
        while (true) {
            int read = inputStreamReader.read(cArr);
            if (-1 != read) {
                stringBuilderWriter.write(cArr, 0, read);
            } else {
                return stringBuilderWriter.toString();
            }
        }
    }

    /**
     * Extracts into a sibling folder named destDir + "_temp_unzip_" + current millis, then moves it
     * onto destDir. Callers never see a half-written destDir from this method. Because moving a
     * directory throws when the destination exists, destDir must not exist beforehand. On any
     * failure the temp folder is removed and the original throwable is rethrown.
     */
    public static void unzipSafely(File zipFile, File destDir) throws IOException {
        File tempDir = null;
        try {
            // The millisecond suffix gives calls made at different milliseconds different temp
            // folders next to destDir.
            tempDir = new File(destDir.getPath() + "_temp_unzip_" + System.currentTimeMillis());
            tempDir.mkdirs();
            unzipWithFallback(zipFile, tempDir);
            move(tempDir, destDir);
        } catch (Throwable error) {
            error.printStackTrace();
            if (tempDir != null) {
                deleteQuietly(tempDir);
            }
            throw error;
        }
        // After a successful move the temp folder has been renamed or deleted, so this call
        // normally finds nothing and returns false.
        deleteQuietly(tempDir);
    }

    /**
     * Tries the streaming reader first. On ZipException it re-reads the whole archive through
     * ZipFile, which uses the central directory. Entries already written by the failed streaming
     * pass stay in destDir and are overwritten by the second pass.
     */
    public static void unzipWithFallback(File archive, File destDir) throws IOException {
        try {
            unzipStream(archive, destDir);
        } catch (ZipException e) {
            // The ZipFile is opened only in the fallback path and closed on both the success and
            // failure paths below.
            ZipFile zipFile = new ZipFile(archive);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    Log.i("ZipUtils", "zip entry name: " + entry.getName());
                    if (entry.isDirectory()) {
                        createSubDirectory(destDir, entry.getName());
                    } else {
                        // Each entry gets its own stream, closed whether or not writing succeeds;
                        // a close error is attached to the writing error as suppressed.
                        BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(entry));
                        try {
                            writeZipEntry(bufferedInputStream, destDir, entry.getName());
                            bufferedInputStream.close();
                        } catch (Throwable th) {
                            try {
                                bufferedInputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    }
                }
                // Closing the archive releases the file handle opened for the fallback.
                zipFile.close();
            } catch (Throwable th3) {
                try {
                    zipFile.close();
                } catch (Throwable th4) {
                    th3.addSuppressed(th4);
                }
                throw th3;
            }
        }
    }

    /**
     * Width is half an item width minus the gap and height is what remains of the item height
     * after one item width and the gap. With width 489 and height 652: (489 - 6) / 2 = 241 wide
     * and 652 - 489 - 6 = 157 tall.
     */
    public static void setRemainderSize(View view) {
        setViewSize(view, (getItemWidth() - dpToPx(2)) / 2, (getItemHeight() - getItemWidth()) - dpToPx(2));
    }

    /**
     * Queries only the "_data" column and returns the first row's value, or null when the provider
     * returns no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException when the
     * provider lacks that column. The cursor is closed on each path, including when an exception
     * passes through.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        Cursor cursorQuery = null;
        try {
            cursorQuery = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursorQuery != null && cursorQuery.moveToFirst()) {
                String string = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("_data"));
                if (cursorQuery != null) {
                    cursorQuery.close();
                }
                return string;
            }
            if (cursorQuery != null) {
                cursorQuery.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
            throw th;
        }
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        // An empty collection and a null one both give true.
        return collection == null || collection.isEmpty();
    }

    /**
     * Asks the media scanner to index one file with no MIME type and no completion callback, so
     * the caller cannot tell when the file becomes visible.
     */
    public static void scanMediaFile(final Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * The regex is compiled on each call. Every non-overlapping match gets a colour span and, with
     * a listener, a span built from the listener and the same colour. For "see #tag" and regex
     * "#\\w+", characters 4 to 8 are coloured.
     */
    public static SpannableString highlightText(String text, String regex, int color, View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile(regex).matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at a match edge does not extend the colour.
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (listener != null) {
                spannableString.setSpan(new NoUnderlineClickableSpan(listener, color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Iterators and enumerations are only asked whether they have more items, so nothing is
     * consumed. Only the listed container kinds are tested; any other object, an empty String
     * included, returns false.
     */
    public static boolean isEmptyObject(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        if (obj instanceof Iterator) {
            return !((Iterator) obj).hasNext();
        }
        if (obj instanceof Enumeration) {
            return !((Enumeration) obj).hasMoreElements();
        }
        return false;
    }

    /**
     * Only hosts containing the fixed domain string are looked up. The text before the first dot
     * is compared with each HostType's channel name, so "alpha.api-host.example" looks for channel
     * "alpha". A null host, a host without that string, or no matching channel gives null.
     */
    public static HostType findPlatformByHost(String host) {
        if (host != null && host.contains(".api-host.example")) {
            String channelName = host.substring(0, host.indexOf('.'));
            for (HostType hostType : HostType.values()) {
                if (hostType.channel.name.equals(channelName)) {
                    return hostType;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * The host type whose channel serves host, as findPlatformByHost finds it.
     */
    public static HostType cookiesFor(String host) {
        return findPlatformByHost(host);
    }

    /**
     * The channel's fillHosts fills two lists. The first returned list takes the second filled list, then the
     * first, in order. Empty strings and duplicates are dropped. When the config is enabled and
     * the second list produced anything, the first list is left out. The second returned list is
     * the config strategy's apiHosts followed by hostSelector.extraHosts, deduplicated the same way.
     * hostSelector must not be null.
     */
    public static Pair<List<String>, List<String>> buildShareTargets(HostType hostType, HostList hostList, HostSelector hostSelector, HostConfig hostConfig) {
        ArrayList hosts = new ArrayList();
        ArrayList sslHosts = new ArrayList();
        hostType.channel.fillHosts(hosts, sslHosts, hostList, hostConfig);
        ArrayList orderedHosts = new ArrayList();
        Iterator sslIt = sslHosts.iterator();
        while (sslIt.hasNext()) {
            addIfAbsent(orderedHosts, (String) sslIt.next());
        }
        // With sslHosts ["a", "a", ""] and an enabled config, the first list is just ["a"] and
        // hosts are skipped; with sslHosts empty, hosts are used even when the config is enabled.
        boolean exclusive = hostConfig != null && hostConfig.enabled;
        if (!exclusive || orderedHosts.isEmpty()) {
            Iterator hostIt = hosts.iterator();
            while (hostIt.hasNext()) {
                addIfAbsent(orderedHosts, (String) hostIt.next());
            }
        }
        // A null config gives an empty list; a non-null config must have a non-null strategy with
        // a non-null apiHosts list.
        List configHosts = hostConfig == null ? Collections.EMPTY_LIST : hostConfig.strategy.apiHosts;
        ArrayList apiHosts = new ArrayList();
        Iterator apiIt = configHosts.iterator();
        while (apiIt.hasNext()) {
            addIfAbsent(apiHosts, (String) apiIt.next());
        }
        Iterator<String> extraIt = hostSelector.extraHosts.iterator();
        while (extraIt.hasNext()) {
            addIfAbsent(apiHosts, extraIt.next());
        }
        return new Pair<>(orderedHosts, apiHosts);
    }

    /**
     * Keeps first-seen order; contains is a linear scan, so building a list this way grows
     * quadratically with its size.
     */
    public static void addIfAbsent(List<String> list, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (!list.contains(value)) {
                list.add(value);
            }
        }
    }

    /**
     * Bytes are copied 1024 at a time until read returns -1. The input stream is not closed here,
     * which matters for the streaming unzip: there one archive stream serves every entry, and its
     * read returns -1 at the end of the current entry. The entry's parent folders must already
     * exist; only directory entries create folders.
     */
    public static void writeZipEntry(InputStream inputStream, File destDir, String entryName) throws IOException {
        // The entry name is checked by resolveZipEntry before any file is opened, so a name that
        // escapes destDir fails with nothing written.
        FileOutputStream fileOutputStream = new FileOutputStream(resolveZipEntry(destDir, entryName));
        try {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer, 0, 1024);
                    if (read != -1) {
                        bufferedOutputStream.write(buffer, 0, read);
                    } else {
                        // The buffered stream is closed first so its buffered bytes reach the file
                        // before the file stream closes.
                        bufferedOutputStream.close();
                        fileOutputStream.close();
                        return;
                    }
                }
            } catch (Throwable th) {
                try {
                    bufferedOutputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (Throwable th3) {
            try {
                fileOutputStream.close();
            } catch (Throwable th4) {
                th3.addSuppressed(th4);
            }
            throw th3;
        }
    }

    @SneakyThrows
    public static void createSubDirectory(File destDir, String entryName) {
        resolveZipEntry(destDir, entryName).mkdirs();
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison, and the target must
     * equal dir or start with dir plus a separator. With dir /data/x, the name "../y/a" resolves
     * to /data/y/a and is rejected; adding the separator keeps /data/x2/a from passing as inside
     * /data/x.
     */
    private static File resolveZipEntry(File dir, String name) throws IOException {
        File target = new File(dir, name);
        String basePath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Zip entry is outside of the target directory: " + name);
        }
        return target;
    }

    public static void unzipStream(File zipFile, File destDir) throws IOException {
        ArchiveEntry nextEntry;
        // Arguments: entry names decoded as UTF-8, Unicode extra fields ignored, and stored
        // entries with a data descriptor accepted. The FileInputStream is closed when the archive
        // stream closes.
        ZipArchiveInputStream zipArchiveInputStream = new ZipArchiveInputStream(new FileInputStream(zipFile), "UTF8", false, true);
        try {
            while (true) {
                // Malformed archive data surfaces here or during the entry read as a ZipException,
                // which unzipWithFallback catches to retry through ZipFile.
                nextEntry = zipArchiveInputStream.getNextEntry();
                if (nextEntry == null) {
                    break;
                }
                Log.i("ZipUtils", "zip entry name: " + nextEntry.getName());
                if (nextEntry.isDirectory()) {
                    String name = nextEntry.getName();
                    resolveZipEntry(destDir, name).mkdirs();
                } else {
                    writeZipEntry(zipArchiveInputStream, destDir, nextEntry.getName());
                }
            }
            zipArchiveInputStream.close();
        } catch (Throwable th) {
            try {
                zipArchiveInputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }

    /**
     * Any Exception from move is printed and reported as false; an Error still propagates. A
     * failed move may leave a partial copy, as move itself allows.
     */
    public static boolean tryMove(File srcFile, File destFile) {
            try {
                move(srcFile, destFile);
                return true;
            } catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
    }

    /**
     * Does nothing when no view in the activity has focus; any exception is printed rather than
     * thrown.
     */
    public static void hideKeyboardFor(Activity activity) {
            try {
                View viewCurrentFocus = activity.getCurrentFocus();
                if (viewCurrentFocus != null) {
                    hideKeyboard(viewCurrentFocus);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public static void hideKeyboard(@NonNull View view) {
            try {
                // The input method service comes from the application, not the activity; only the
                // view's window token ties the request to a window.
                InputMethodManager inputMethodManager = (InputMethodManager) AppGlobals.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null) {
                    return;
                }
                // HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly visible.
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * A positive delay posts the request to the view. Otherwise focus is requested first, because
     * the keyboard is shown for the focused view.
     */
    public static void showKeyboard(View view, int delayMillis) {
        // With a positive delay the view posts a call of this method with delay 0, so the focus
        // request and keyboard request run later on the view's thread.
        if (delayMillis > 0) {
            view.postDelayed(() -> showKeyboard(view, 0), delayMillis);
        } else {
            try {
                InputMethodManager inputMethodManager = (InputMethodManager) AppGlobals.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager == null) {
                    return;
                }
                // Focus is requested even if the view cannot take it; SHOW_IMPLICIT then only asks
                // the input method to show.
                view.requestFocus();
                inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * ArgbEvaluator blends each channel between the two colours by fraction: 0 returns startColor,
     * 1 returns endColor, and 0.5 from opaque black to opaque white returns a grey between them.
     */
    public static int evaluateColor(float fraction, int startColor, int endColor) {
        if (argbEvaluator == null) {
            argbEvaluator = new ArgbEvaluator();
        }
        return (Integer) argbEvaluator.evaluate(fraction, startColor, endColor);
    }

    /**
     * An empty permission emits a result with an empty name and false, and requests nothing. Below
     * API 23 the permission counts as granted. A null activity emits a result with false and
     * requests nothing. An exception from the check counts as not granted and goes on to a real
     * request.
     */
    public static Observable<Permission> requestPermission(FragmentActivity activity, String permission) {
        if (TextUtils.isEmpty(permission)) {
            return Observable.just(new Permission("", false));
        }
        // permitted starts true, so below API 23 the check is skipped and granted ends true.
        boolean permitted = true;
        boolean granted = false;
        if (!TextUtils.isEmpty(permission) && activity != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permitted = false;
                }
                granted = permitted;
            } catch (Exception e) {
            }
        }
        if (granted) {
            return Observable.just(new Permission(permission, true));
        } else if (activity == null) {
            return Observable.just(new Permission(permission, false));
        } else {
            // Read before the request starts, so the consumer gets the rationale state from before
            // the system dialog.
            boolean showRationale = AppUtils.shouldShowPermissionRationale(activity, permission);
            // requestEach emits one Permission result for the single name; results are moved to
            // the main scheduler before the consumer sees each one with the activity, the name and
            // the rationale flag.
            return new RxPermissions(activity).requestEach(new String[]{permission}).observeOn(SchedulerProvider.mainScheduler).doOnNext(new PermissionResultConsumer(activity, permission, showRationale));
        }
    }

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so the returned Lazy must only be read from one
     * thread.
     */
    public static final <T> Lazy<T> lazy(Function0<? extends T> initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, initializer);
    }

    /**
     * Returns a read-only property that resolves viewId against host through ViewBindingsKt.view.
     */
    public static <V extends View> ReadOnlyProperty<Object, V> view(AdapterBase<?, ?> host, int viewId) {
        return ViewBindingsKt.view(host, viewId);
    }

    /**
     * Same as view: both pass host and viewId unchanged to ViewBindingsKt.view.
     */
    public static <V extends View> ReadOnlyProperty<Object, V> bindView(AdapterBase<?, ?> host, int viewId) {
        return ViewBindingsKt.view(host, viewId);
    }

    /**
     * findViewById runs on first access rather than here, so the host must have its views by then;
     * the first result, null included, is kept, and no locking is used.
     */
    public static final <V extends View> Lazy<V> lazyView(AdapterBase<? extends Object, ? extends Object> host, int viewId) {
        return LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> host.findViewById(viewId));
    }

    /**
     * Runs getprop with the key in a child process and takes the first output line. The result is
     * never null: empty output from both lookups collapses to "".
     */
    public static String getSystemProperty(String key) {
            BufferedReader bufferedReader = null;
            String strReadLine = null;
            try {
                // The key is appended to the command string unquoted, so it must be a single word.
                Process processExec = Runtime.getRuntime().exec("getprop " + key);
                bufferedReader = new BufferedReader(new InputStreamReader(processExec.getInputStream()), 1024);
                strReadLine = bufferedReader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable th) {
                    }
                }
            }
            // Fall back to the hidden SystemProperties API when getprop gives nothing.
            if (TextUtils.isEmpty(strReadLine)) {
                strReadLine = (String) ReflectionInvoker.invokeStatic("android.os.SystemProperties", "get", new Object[]{key, ""}, new Class[]{String.class, String.class});
                if (TextUtils.isEmpty(strReadLine)) {
                    strReadLine = "";
                }
            }
            return strReadLine;
    }

    /**
     * Directories are emptied first because File.delete removes only empty folders. A failure
     * while emptying is printed and the delete is still tried, so the return value tells whether
     * the path itself is gone. A null file gives false.
     */
    public static boolean deleteQuietly(File file) {
        if (file == null) {
            return false;
        }
        try {
            if (file.isDirectory()) {
                cleanDirectory(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Validates both paths, then copies recursively with modification times kept. Identical
     * canonical paths are rejected before any copy starts.
     */
    public static void copyDirectory(File srcDir, File destDir) throws IOException {
            ArrayList excludedPaths;
            if (srcDir == null) {
                throw new NullPointerException("Source must not be null");
            }
            if (destDir == null) {
                throw new NullPointerException("Destination must not be null");
            }
            if (!srcDir.exists()) {
                throw new FileNotFoundException(TextHelper.concatFileWith("Source '", srcDir, "' does not exist"));
            }
            if (!srcDir.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Source '", srcDir, "' exists but is not a directory"));
            }
            if (srcDir.getCanonicalPath().equals(destDir.getCanonicalPath())) {
                throw new IOException("Source '" + srcDir + "' and destination '" + destDir + "' are the same");
            }
            excludedPaths = null;
            // Exclude the destination from the copy when it lies inside the source.
            if (destDir.getCanonicalPath().startsWith(srcDir.getCanonicalPath())) {
                File[] children = srcDir.listFiles();
                if (children != null && children.length > 0) {
                    ArrayList destPaths = new ArrayList(children.length);
                    for (File child : children) {
                        destPaths.add(new File(destDir, child.getName()).getCanonicalPath());
                    }
                    excludedPaths = destPaths;
                }
            }
            copyDirectoryFiltered(srcDir, destDir, null, true, excludedPaths);
    }

    /**
     * Decodes with the platform default charset.
     */
    public static String readFileToString(File file) {
            return readFile(file, Charset.defaultCharset());
    }

    /**
     * Opens the file through openFileInputStream and closes it in finally, ignoring any error from
     * the close.
     */
    public static String readFile(File file, Charset charset) {
            FileInputStream fileInputStreamOpenFileInputStream = null;
            try {
                fileInputStreamOpenFileInputStream = openFileInputStream(file);
                return readStream(fileInputStreamOpenFileInputStream, CharsetUtils.toName(charset));
            } finally {
                try {
                    fileInputStreamOpenFileInputStream.close();
                } catch (Throwable th) {
                }
            }
    }

    @SneakyThrows
    public static FileInputStream openFileInputStream(File file) {
        if (!file.exists()) {
            throw new FileNotFoundException(TextHelper.concatFileWith("File '", file, "' does not exist"));
        }
        if (file.isDirectory()) {
            throw new IOException(TextHelper.concatFileWith("File '", file, "' exists but is a directory"));
        }
        if (!file.canRead()) {
            throw new IOException(TextHelper.concatFileWith("File '", file, "' cannot be read"));
        }
        return new FileInputStream(file);
    }

    public static String readFileWithCharset(File file, String charsetName) {
            return readFile(file, CharsetUtils.toName(charsetName));
    }

    /**
     * A regular file goes to copyFile; anything else, a missing path included, goes to
     * copyDirectory, which reports a missing source as FileNotFoundException.
     */
    public static void copy(File src, File dest) throws IOException {
        if (src == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (src.isFile()) {
            copyFile(src, dest);
        } else {
            copyDirectory(src, dest);
        }
    }

    /**
     * Validates the paths, creates the destination's parent folders and rejects a read-only
     * destination, then copies with the modification time kept.
     */
    public static void copyFile(File srcFile, File destFile) throws IOException {
            if (srcFile == null) {
                throw new NullPointerException("Source must not be null");
            }
            if (destFile == null) {
                throw new NullPointerException("Destination must not be null");
            }
            if (!srcFile.exists()) {
                throw new FileNotFoundException(TextHelper.concatFileWith("Source '", srcFile, "' does not exist"));
            }
            if (srcFile.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Source '", srcFile, "' exists but is a directory"));
            }
            if (srcFile.getCanonicalPath().equals(destFile.getCanonicalPath())) {
                throw new IOException("Source '" + srcFile + "' and destination '" + destFile + "' are the same");
            }
            File parentFile = destFile.getParentFile();
            // mkdirs returns false when the parent already exists, so the isDirectory check lets
            // an existing parent through and fails only when it really cannot be created.
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Destination '", parentFile, "' directory cannot be created"));
            }
            if (destFile.exists() && !destFile.canWrite()) {
                throw new IOException(TextHelper.concatFileWith("Destination '", destFile, "' exists but is read-only"));
            }
            copyFileInternal(srcFile, destFile, true);
    }

    /**
     * The source is listed once, before destDir is created. The filter applies at every level of
     * the recursion, not only the top.
     */
    public static void copyDirectoryFiltered(File srcDir, File destDir, FileFilter fileFilter, boolean preserveFileDate, List<String> excludedPaths) throws IOException {
        File[] children = fileFilter == null ? srcDir.listFiles() : srcDir.listFiles(fileFilter);
        if (children == null) {
            throw new IOException(TextHelper.concatFile("Failed to list contents of ", srcDir));
        }
        if (destDir.exists()) {
            if (!destDir.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Destination '", destDir, "' exists but is not a directory"));
            }
        } else if (!destDir.mkdirs() && !destDir.isDirectory()) {
            throw new IOException(TextHelper.concatFileWith("Destination '", destDir, "' directory cannot be created"));
        }
        if (!destDir.canWrite()) {
            throw new IOException(TextHelper.concatFileWith("Destination '", destDir, "' cannot be written to"));
        }
        for (File srcChild : children) {
            File destChild = new File(destDir, srcChild.getName());
            // Each child is compared by canonical path, so a child reached through another path to
            // an excluded target is also skipped.
            if (excludedPaths == null || !excludedPaths.contains(srcChild.getCanonicalPath())) {
                if (srcChild.isDirectory()) {
                    copyDirectoryFiltered(srcChild, destChild, fileFilter, preserveFileDate, excludedPaths);
                } else {
                    copyFileInternal(srcChild, destChild, preserveFileDate);
                }
            }
        }
        // Set after the children are copied, since adding entries to a folder updates its
        // modification time and would overwrite this value.
        if (preserveFileDate) {
            destDir.setLastModified(srcDir.lastModified());
        }
    }

    /**
     * Copies through file channels. A destination that is an existing directory is rejected before
     * any stream opens; an existing file is truncated by the output stream.
     */
    public static void copyFileInternal(File srcFile, File destFile, boolean preserveFileDate) throws IOException {
            if (destFile.exists() && destFile.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Destination '", destFile, "' exists but is a directory"));
            }
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            FileChannel outputChannel = null;
            FileChannel inputChannel = null;
            try {
                fileInputStream = new FileInputStream(srcFile);
                fileOutputStream = new FileOutputStream(destFile);
                inputChannel = fileInputStream.getChannel();
                outputChannel = fileOutputStream.getChannel();
                // The size is read once, so bytes added to the source during the copy are not
                // copied, and the length check below then fails.
                long size = inputChannel.size();
                long position = 0;
                // Transfer in chunks of at most 30 MB.
                while (position < size) {
                    long remaining = size - position;
                    // transferFrom may move fewer bytes than asked, so position advances by the
                    // count actually transferred. A 70 MiB file takes three full calls: 30, 30 and
                    // 10 MiB.
                    position += outputChannel.transferFrom(inputChannel, position, Math.min(remaining, 31457280L));
                }
            } finally {
                // Channels and streams are each closed in their own try, so a failed close does
                // not stop the others and is not reported.
                if (outputChannel != null) {
                    try {
                        outputChannel.close();
                    } catch (Throwable th) {
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable th2) {
                    }
                }
                if (inputChannel != null) {
                    try {
                        inputChannel.close();
                    } catch (Throwable th3) {
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable th4) {
                    }
                }
            }
            // Compares lengths after the channels are closed; a copy that came up short raises an
            // IOException and leaves the partial destination in place.
            if (srcFile.length() != destFile.length()) {
                throw new IOException("Failed to copy full contents from '" + srcFile + "' to '" + destFile + "'");
            }
            if (preserveFileDate) {
                destFile.setLastModified(srcFile.lastModified());
            }
    }

    /**
     * A plain file is renamed when possible, else copied and the source deleted. A directory must
     * not exist at the destination, and falls back to copyDirectory and deleteDirectory when
     * renaming fails. A path that is neither a file nor a directory returns without doing
     * anything.
     */
    public static void move(File src, File dest) throws IOException {
        if (src == null) {
            throw new NullPointerException("Source must not be null");
        }
        if (src.isFile()) {
            if (dest == null) {
                throw new NullPointerException("Destination must not be null");
            }
            if (!src.exists()) {
                throw new FileNotFoundException(TextHelper.concatFileWith("Source '", src, "' does not exist"));
            }
            if (src.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Source '", src, "' is a directory"));
            }
            if (dest.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Destination '", dest, "' is a directory"));
            }
            // An existing destination file is removed first, so the move replaces it.
            if (dest.exists()) {
                deleteQuietly(dest);
            }
            // renameTo can fail, for example across file systems; the copy and delete below then
            // do the move.
            if (src.renameTo(dest)) {
                return;
            }
            copyFile(src, dest);
            if (src.delete()) {
                return;
            }
            // When the source cannot be removed, the copy is deleted so only one file remains,
            // then the failure is thrown.
            deleteQuietly(dest);
            throw new IOException("Failed to delete original file '" + src + "' after copy to '" + dest + "'");
        }
        if (src.isDirectory()) {
            if (dest == null) {
                throw new NullPointerException("Destination must not be null");
            }
            if (!src.exists()) {
                throw new FileNotFoundException(TextHelper.concatFileWith("Source '", src, "' does not exist"));
            }
            if (!src.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Source '", src, "' is not a directory"));
            }
            if (dest.exists()) {
                throw new CacheIOException(TextHelper.concatFileWith("Destination '", dest, "' already exists"));
            }
            if (src.renameTo(dest)) {
                return;
            }
            // Checked only after rename fails, so a rename into the source's own subtree is left
            // to the platform to refuse.
            if (dest.getCanonicalPath().startsWith(src.getCanonicalPath())) {
                throw new IOException("Cannot move directory: " + src + " to a subdirectory of itself: " + dest);
            }
            copyDirectory(src, dest);
            deleteDirectory(src);
            // deleteDirectory throws on most failures; this catches a source that still exists
            // after it returns.
            if (src.exists()) {
                throw new IOException("Failed to delete original directory '" + src + "' after copy to '" + dest + "'");
            }
        }
    }

    /**
     * Used only while the cached key is empty. Each such call queues a version report on the task
     * executor, then stores the meta-data value without its first seven characters. A missing or
     * shorter value makes substring throw; that exception is swallowed and the key stays empty for
     * the requireNotEmpty check.
     */
    public static String getWeiboAppKey(Context context) {
        if (TextUtils.isEmpty(weiboAppKey)) {
            TaskExecutor.execute(() -> TextHelper.reportModuleVersion("3rd_weibo", "3.1.2.4", ShareKit.ShareKitGlobal.appEnvironment.getConfig().appId));
            String metaData = MetaDataReader.getMetaData(context, "WEIBO_APP_KEY");
            try {
                weiboAppKey = metaData.substring(7);
            } catch (Exception e) {
            }
            Checks.requireNotEmpty(weiboAppKey, "WEIBO_APP_KEY meta-data cannot be null or empty");
        }
        return weiboAppKey;
    }

    /**
     * Adds the three counts and the origin, then for each item with a positive categoryId a
     * category key built from the prefix and the index and a key like "photoId2". Items with
     * categoryId 0 or less are skipped but still use up their index, so the keys can have gaps.
     */
    public static void reportSelectedSources(int cameraCount, int albumCount, int libraryCount, List<MvMediaInfo> list, String from) {
        Map map = new ArrayMap<>();
        map.put("cameraCount", Integer.valueOf(cameraCount));
        map.put("albumCount", Integer.valueOf(albumCount));
        map.put("libraryCount", Integer.valueOf(libraryCount));
        map.put("from", from);
        for (int index = 0; index < list.size(); index++) {
            MvMediaInfo mvMediaInfo = list.get(index);
            if (mvMediaInfo.categoryId > 0) {
                map.put(TextHelper.concatIntPlain("photocategoryId", index), Long.valueOf(mvMediaInfo.categoryId));
                map.put("photoId" + index, mvMediaInfo.photoId);
            }
        }
        Analytics.logClick("SelectorNext", map);
    }

    /**
     * Locks on the same class object as saveFilterModels, so reading and writing filter.json do
     * not overlap inside this process. Only models whose folder exists and holds at least one file
     * are kept. A missing or unreadable file yields an empty list; an exception partway through
     * the loop returns the models gathered up to that point.
     */
    public static ArrayList<FilterModel> loadFilterModels() {
        ArrayList<FilterModel> filterModels;
        synchronized (PlaceholderBean.class) {
            filterModels = new ArrayList<>();
            try {
                List list = (List) JsonUtils.fromJson(readFile(new File(CacheDirs.getFilterDir(), "filter.json"), CharsetUtils.defaultCharset), new FilterListTypeToken().getType());
                for (FilterModel filterModel : (ArrayList<FilterModel>) list) {
                    File file = new File(CacheDirs.getFilterDir(), filterModel.getDirName());
                    if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {
                        filterModels.add(filterModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filterModels;
    }

    /**
     * Overwrites filter.json (append false) with the whole list as JSON; any failure is printed
     * and the old file may be left truncated or unchanged.
     */
    public static void saveFilterModels(ArrayList<FilterModel> filterModels) {
        synchronized (PlaceholderBean.class) {
            try {
                writeStringToFile(new File(CacheDirs.getFilterDir(), "filter.json"), JsonUtils.toJson(filterModels), CharsetUtils.defaultCharset, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the input bitmap unchanged unless file is a non-empty directory and the bitmap is
     * non-null and not recycled. Otherwise it renders through a processor sized to the bitmap with
     * the effect loaded from that folder and returns a new mutable ARGB_8888 bitmap; the input is
     * never written to.
     */
    public static Bitmap applyFilter(Bitmap bitmap, File file) {
        if (file != null && file.exists() && file.listFiles() != null && file.listFiles().length > 0 && bitmap != null) {
            if (!bitmap.isRecycled()) {
                FMImageProcess imageProcess = FMImageProcess.initWithSize(bitmap.getWidth(), bitmap.getHeight());
                imageProcess.setEffectWithPath(file.getAbsolutePath());
                imageProcess.setPreMultiplyState(true);
                // Direct buffers sized from each bitmap's byte count hold the source pixels and
                // receive the rendered ones.
                ByteBuffer inputBuffer = ByteBuffer.allocateDirect(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(inputBuffer);
                Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                ByteBuffer outputBuffer = ByteBuffer.allocateDirect(bitmapCopy.getByteCount());
                imageProcess.renderWithBuffer(inputBuffer, outputBuffer, bitmap.getWidth(), bitmap.getHeight());
                bitmapCopy.copyPixelsFromBuffer(outputBuffer);
                // Released after the output has been copied, so the processor is not reused across
                // calls.
                imageProcess.release();
                return bitmapCopy;
            }
        }
        return bitmap;
    }

    /**
     * A null context or model returns silently. When the app setting is enabled the style extra is
     * sent; otherwise only the model and entry source are. The located router must be a
     * DefaultHolder or the cast fails.
     */
    public static void openEditor(Context context, VideoModel VideoModel, PageSource PageSource, int style) {
        if (context == null) {
            return;
        }
        if (VideoModel == null) {
            return;
        }
        if (AppSettings.isEnabled) {
            LazyService router = ServiceLocator.get(EditorRouter.class);
            Intent intentPutExtra = new Intent().putExtra("KEY_MODEL", VideoModel).putExtra("KEY_STYLE", style).putExtra("KEY_ENTRY_SOURCE", PageSource);
            context.startActivity(((DefaultHolder) router).createIntent(context, intentPutExtra));
            return;
        }
        LazyService router = ServiceLocator.get(EditorRouter.class);
        Intent intentPutExtra = new Intent().putExtra("KEY_MODEL", VideoModel).putExtra("KEY_ENTRY_SOURCE", PageSource);
        context.startActivity(((DefaultHolder) router).createIntent(context, intentPutExtra));
    }

    /**
     * Always opens with style 2 and the public-profile source, plus the private-tip flag; a null
     * context or model does nothing.
     */
    public static void openProfileWithTip(Context context, VideoModel VideoModel, boolean showPrivateTip) {
        if (context == null) {
            return;
        }
        if (VideoModel == null) {
            return;
        }
        LazyService router = ServiceLocator.get(EditorRouter.class);
        Intent intentPutExtra = new Intent().putExtra("KEY_SHOW_PRIVATE_TIP", showPrivateTip).putExtra("KEY_MODEL", VideoModel).putExtra("KEY_STYLE", 2).putExtra("KEY_ENTRY_SOURCE", PageSource.PROFILE_PUBLIC);
        context.startActivity(((DefaultHolder) router).createIntent(context, intentPutExtra));
    }

    /**
     * Orders by mSequence, highest first: with 5 and 3 it returns 3 - 5 = -2, so the model with 5
     * comes first.
     */
    public static int compareBySequence(FilterModel first, FilterModel second) {
        return second.mSequence - first.mSequence;
    }

    /**
     * The list is filtered by ResourceProvider and copied into an ArrayList for the extra; a null
     * list stays null. Unlike openEditor, context and video must be non-null here, since both are
     * used without a check. The click is logged after the activity starts.
     */
    public static void openProfileVideo(Context context, VideoModel video, ArrayList<VideoModel> videos, boolean toEdit, String listDate) {
        ArrayList arrayList;
        if (videos != null) {
            arrayList = new ArrayList(ServiceLocator.get(ResourceProvider.class).filterItems(videos));
        } else {
            arrayList = null;
        }
        LazyService router = ServiceLocator.get(EditorRouter.class);
        Intent intentPutExtra = new Intent().putExtra("VIDEO_TO_EDIT", toEdit).putExtra("KEY_ENTRY_SOURCE", PageSource.PROFILE).putExtra("VIDEO_LIST_DATE", listDate).putExtra("VIDEO_LIST", arrayList).putExtra("KEY_STYLE", 2).putExtra("KEY_MODEL", video);
        context.startActivity(((DefaultHolder) router).createIntent(context, intentPutExtra));
        long videoId = video.videoId;
        ArrayMap map = new ArrayMap<>();
        TextHelper.putLongAndLog(videoId, map, "videoId", "ProfileClickVideo", map);
    }

    /**
     * org.json drops the key when put is given null, so a null error leaves "error" out of the
     * reported object.
     */
    public static void reportAutoSelect(int count, long cost, String error) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("count", count);
            jSONObject.put("cost", cost);
            jSONObject.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.reporter.logRawEvent("State", "AutoSelectResult", jSONObject.toString());
    }

    /**
     * Truncates or creates the target, creating parent folders, and copies 4096 bytes at a time.
     * The input stream is closed in every case, even when the output cannot be opened, and errors
     * from either close are ignored.
     */
    public static void copyStreamToFile(InputStream inputStream, File file) throws IOException {
        try {
            FileOutputStream fileOutputStreamOpenFileOutput = openFileOutput(file, false);
            try {
                byte[] bArr = new byte[4096];
                long count = 0;
                while (true) {
                    int read = inputStream.read(bArr);
                    if (-1 == read) {
                        break;
                    }
                    fileOutputStreamOpenFileOutput.write(bArr, 0, read);
                    count += read;
                }
                if (count > Integer.MAX_VALUE) {
                }
            } finally {
                try {
                    fileOutputStreamOpenFileOutput.close();
                } catch (Throwable th2) {
                }
            }
        } finally {
            try {
                inputStream.close();
            } catch (Throwable th3) {
            }
        }
    }

    /**
     * Existing files must be writable regular files; for a new file the parent folders are made
     * first. With append false the file is truncated when opened.
     */
    public static FileOutputStream openFileOutput(File file, boolean append) throws IOException {
        if (file.exists()) {
            if (file.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("File '", file, "' exists but is a directory"));
            }
            if (!file.canWrite()) {
                throw new IOException(TextHelper.concatFileWith("File '", file, "' cannot be written to"));
            }
        } else {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
                throw new IOException(TextHelper.concatFileWith("Directory '", parentFile, "' could not be created"));
            }
        }
        return new FileOutputStream(file, append);
    }

    /**
     * A missing path returns quietly. The parent is resolved to its canonical form first so that
     * only the last path element decides whether this is a link.
     */
    public static void deleteDirectory(File file) throws IOException {
        File file2;
        if (!file.exists()) {
            return;
        }
        if (file.getParent() == null) {
            file2 = file;
        } else {
            File canonicalFile = file.getParentFile().getCanonicalFile();
            file2 = new File(canonicalFile, file.getName());
        }
        // With /data/link pointing to /data/real, file2 is /data/link and its canonical form
        // /data/real differs, so it counts as a link; only the link is deleted and the target's
        // contents stay.
        boolean isSymlink = !file2.getCanonicalFile().equals(file2.getAbsoluteFile());
        // Only clean the contents when the directory is not a symbolic link.
        if (!isSymlink) {
            cleanDirectory(file);
        }
        if (!file.delete()) {
            throw new IOException(TextHelper.concatFileWith("Unable to delete directory ", file, "."));
        }
    }

    /**
     * A null data writes nothing, so with append false the file is left empty. The charset decides
     * how the string is encoded to bytes.
     */
    public static void writeStringToFile(File file, String data, Charset charset, boolean append) throws IOException {
        FileOutputStream fileOutputStreamOpenFileOutput = null;
        try {
            fileOutputStreamOpenFileOutput = openFileOutput(file, append);
            if (data != null) {
                fileOutputStreamOpenFileOutput.write(data.getBytes(CharsetUtils.toName(charset)));
            }
            fileOutputStreamOpenFileOutput.close();
        } catch (Throwable th) {
            if (fileOutputStreamOpenFileOutput != null) {
                try {
                    fileOutputStreamOpenFileOutput.close();
                } catch (Throwable th2) {
                }
            }
            throw th;
        }
        try {
            fileOutputStreamOpenFileOutput.close();
        } catch (Throwable th3) {
        }
    }

    @SneakyThrows
    public static void cleanDirectory(File file) {
        if (!file.exists()) {
            throw new IllegalArgumentException(file + " does not exist");
        }
        if (!file.isDirectory()) {
            throw new IllegalArgumentException(file + " is not a directory");
        }
        File[] fileArrListFiles = file.listFiles();
        if (fileArrListFiles == null) {
            throw new IOException(TextHelper.concatFile("Failed to list contents of ", file));
        }
        IOException iOException = null;
        for (File file2 : fileArrListFiles) {
            try {
                forceDelete(file2);
            } catch (IOException e) {
                iOException = e;
            }
        }
        if (iOException != null) {
            throw iOException;
        }
    }
}
