/*
 * Static helpers: device, memory, CPU and network probes; status bar and view-tree tweaks; Glide
 * loading with resized URLs; bitmap blur and saving; analytics events; system sharing; and log
 * archive upload. Image loaders funnel into loadImageSized and then loadImageWithSize, which loads
 * a resized URL. uploadLogs checks a shared uploading flag, may ask the task API for permission,
 * zips the task's log folder and checks the network; uploadFileToServer then fetches a token and
 * enqueues the multipart POST. Shared state is the public static fields and the synchronized
 * log-context cache. wrapViewInTips and unwrapViewFromTips pair up and require the main thread.
 */
package app.common;

import app.R;
import app.api.RequestConfig;
import app.base.fragment.BaseHiddenAwareFragment;
import app.cache2.AppPrefs;
import app.device.info.DeviceInfoCollector;
import app.device.wifi.WifiDetail;
import image.resize.ImageResizeUrls;
import image.resize.ImageSize;
import image.resize.ThumbnailSize;
import app.loader.view.PlaceholderView;
import app.locale.LocaleUtils;
import app.log.Analytics;
import app.media2.ImageUtils;
import app.model.MvTemplate;
import app.model.VideoModel;
import app.model.element.ElementAttr;
import app.model.element.ElementModel;
import app.v1.sticker.TemplateSource;
import app.mv.edit.AudioClipInfo;
import app.mv.edit.ExportElementFilter;
import app.mv.edit.ExportElementMapper;
import app.mv.edit.MvEditState;
import app.mv.edit.TemplateConfig;
import app.net.HostProvider;
import app.net.UploadApi;
import app.net.body.MultipartFiles;
import app.net.service.ServiceFactory;
import app.portrait.head.HeadSegmenter;
import app.portrait.matting.MattingSegmenter;
import app.push.core.PushUtils;
import app.render.face.FaceDetector;
import app.res.AppContext;
import app.res.ActivityResultListener;
import app.res.AppSettings;
import app.res.ListSource;
import app.sdk.LibLoader;
import app.share.api.ShareCallback;
import app.share.launch.ShareActivityLauncher;
import app.share.model.ShareContent;
import app.share.model.ShareMessage;
import app.share.model.ShareRequest;
import app.task.model.TaskInfo;
import app.text2.TextHelper;
import app.thread.ThreadPools;
import app.tracer.LogConfig;
import app.tracer.LogContext;
import app.tracer.MyLog;
import app.tracer.TagRegistry;
import app.uploader.UploadListener;
import app.tracer.api.TaskApi;
import app.tracer.stage.UploadStage;
import app.tracer.task.LogTask;
import app.tracer.task.LogUploadState;
import app.tracer.task.UploadCallback;
import app.tracer.task.UploadProgressListener;
import app.tracer.task.UploadResultListener;
import app.tracer.task.ZipUploadListener;
import app.tracer.upload.FileUploadCallback;
import app.tracer.upload.LogFileWriter;
import app.tracer.upload.ProgressFileBody;
import app.tracer.upload.UploadErrorCode;
import app.tracer.upload.UploadHeaderInterceptor;
import app.tracer.upload.UploadResponseHandler;
import app.tracer.upload.ZipUploadCallback;
import app.tracer.upload.ZipUtils;
import app.ui.TabbedFragment;
import app.ui.adapter.JsonUtils;
import app.ui.drawable.ButtonStateDrawable;
import app.upload.model.UploadResult;
import app.upload.model.UploadToken;
import app.user.UserManager;
import app.view.ExposureLayoutListener;
import app.view.ViewAttachListener;
import sharekit.ShareKit;

import com.kwai.mv.fragment.recycler.tips.TipsContainer;
import com.braderia.gifshow.bean.DiaryAlbumModel;
import com.braderia.gifshow.bean.ExportVideoUploadModel;
import com.braderia.gifshow.bean.Music;
import com.braderia.gifshow.bean.WaterMarkInfo;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static members and is never instantiated in the code here. The public static fields
 * are mutable shared state that any caller may write; reads and writes are not synchronized.
 */
public class AppUtils {
    public static String baseDir;
    public static String logDir;
    /**
     * Starts at 0 and is read by getComponentText for watermark components of type "templateid",
     * so such a watermark shows 0 until something assigns a real id.
     */
    public static long templateId = 0;
    /**
     * The Kwai share app name from the manifest meta-data, read once by KwaiShareChannel.
     */
    public static String kwaiShareAppName;

    /**
     * Reads key from the request's tag() when that value is a Map. A non-map value, a missing
     * key or a null value all give defaultValue.
     */
    public static <T> T optMapValue(Request request, String key, T defaultValue) {
        Object tag = request.tag();
        if (tag instanceof Map) {
            try {
                Object value = ((Map) tag).get(key);
                if (value != null) {
                    // The cast to T is unchecked and erased, so a stored value of the wrong type
                    // is not caught here; the ClassCastException appears later where the caller
                    // uses it as T.
                    return (T) value;
                }
            } catch (Exception e) {
            }
        }
        return defaultValue;
    }

    /**
     * Resolution order: an existing backgroundAudio.mp3 under state.outputFile wins; otherwise a
     * non-empty backgroundAudio path from the template settings is resolved relative to
     * outputFile; otherwise the backgroundAudio.mp3 File is returned even though it does not
     * exist, so callers must check exists() themselves.
     */
    public static final File getBackgroundAudioFile(MvEditState state) {
        File file = new File(state.outputFile, "backgroundAudio.mp3");
        if (file.exists()) {
            return file;
        }
        // The template config is used without a null check. Its root (null when the config file
        // did not parse), settings and backgroundAudio may be null.
        TemplateConfig mvTemplateConfig = state.templateConfig;
        TemplateConfig.TemplateConfigRoot.TemplateConfigSettings settings = mvTemplateConfig.root == null ? null
                : mvTemplateConfig.root.settings;
        String path;
        if (settings != null && settings.backgroundAudio != null) {
            path = settings.backgroundAudio;
        } else {
            path = null;
        }
        // An empty string counts the same as null, so a backgroundAudio of "" falls through to the
        // default file.
        if (!(path == null || path.length() == 0)) {
            return new File(state.outputFile, path);
        }
        return file;
    }

    /**
     * Cycles six backgrounds by index modulo 6 in a fixed, non-sequential order: index 0 and 6
     * give background_2, index 4 gives background_0. A negative index gives a negative remainder
     * (for example -1 % 6 is -1) and falls to the default, background_2.
     */
    public static int getTemplateItemBackground(int index) {
        switch (index % 6) {
            case 0:
                return R.drawable.mv_template_item_background_2;
            case 1:
                return R.drawable.mv_template_item_background_3;
            case 2:
                return R.drawable.mv_template_item_background_1;
            case 3:
                return R.drawable.mv_template_item_background_4;
            case 4:
                return R.drawable.mv_template_item_background_0;
            case 5:
                return R.drawable.mv_template_item_background_5;
            default:
                return R.drawable.mv_template_item_background_2;
        }
    }

    /**
     * Samples the first /proc/stat line twice, 200 ms apart, on the calling thread, so it blocks
     * for at least that long. Fields 2 to 8 are summed as total time and field 5 is read as idle;
     * the busy share is (totalDiff − idleDiff) × 100 / totalDiff, and 100 minus that share is
     * returned. Example: totals 1000 then 1200, idle 600 then 750 give busy (200 − 150) × 100 /
     * 200 = 25 and a result of 75.
     */
    public static int getCpuUsagePercent() {
        int cpuUsageRate = 0;
        try {
            String[] temp = readCpuStatFields();
            if (temp != null) {
                long total1 = Long.parseLong(temp[2]) + Long.parseLong(temp[3]) + Long.parseLong(temp[4]) + Long.parseLong(temp[6])
                        + Long.parseLong(temp[5]) + Long.parseLong(temp[7]) + Long.parseLong(temp[8]);
                long idle1 = Long.parseLong(temp[5]);
                Thread.sleep(200L);
                String[] temp2 = readCpuStatFields();
                long total2 = Long.parseLong(temp2[2]) + Long.parseLong(temp2[3]) + Long.parseLong(temp2[4])
                        + Long.parseLong(temp2[6]) + Long.parseLong(temp2[5]) + Long.parseLong(temp2[7])
                        + Long.parseLong(temp2[8]);
                long idle2 = Long.parseLong(temp2[5]);
                long totalDiff = total2 - total1;
                cpuUsageRate = (int) ((totalDiff - (idle2 - idle1)) * 100L / totalDiff);
            }
        } catch (Throwable t) {
            // Every failure, such as an unreadable file, a short line, a null second sample or a
            // totalDiff of 0 dividing by zero, sets the share to 0, so the method then returns
            // 100.
            Logger.log(t);
            cpuUsageRate = 0;
        }
        return 100 - cpuUsageRate;
    }

    /**
     * Reads only the first line and splits it on single spaces, so consecutive spaces yield empty
     * fields and shift the indexes the caller reads. Any error, including an empty file whose null
     * line makes split throw, gives null.
     */
    public static String[] readCpuStatFields() {
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String line = bufferedReader.readLine();
            bufferedReader.close();
            return line.split(" ");
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Scale is density divided by 2, so density 2.0 gives 1.0 and density 3.0 gives 1.5; dpToPx
     * applies the same scale.
     */
    public static float getDpScale() {
        return AppContext.get().getResources().getDisplayMetrics().density / 2.0F;
    }

    /**
     * Only reads a previously stored id; when nothing is stored under KEY_DEVICE_ID the result is
     * an empty string, not null.
     */
    public static String getDeviceId(Context context) {
        return context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE).getString("KEY_DEVICE_ID", "");
    }

    /**
     * Chooses between two fixed names by the AppSettings.isEnabled flag; getWaterMarkText falls
     * back to this name when no custom watermark text is stored and no user is logged in.
     */
    public static String getAppName() {
        return AppSettings.isEnabled ? "Best Video Maker" : "Best Status Maker";
    }

    /**
     * True only when an active network exists and reports connected; a missing service, no active
     * network or any exception during the lookup gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectMgr == null) {
                return false;
            }
            NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isConnected()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts this package's MAIN activity as found by getLauncherActivityName and does nothing
     * when none is found. NEW_TASK is added for non-Activity contexts because starting an activity
     * from such a context requires it. Every failure is swallowed, so the caller cannot tell
     * whether anything started.
     */
    public static void startMainActivity(Context context) {
        try {
            String activityName = getLauncherActivityName(context);
            if (!isEmptyText(activityName)) {
                Intent intent = new Intent();
                intent.setPackage(context.getPackageName());
                intent.setAction(Intent.ACTION_MAIN);
                intent.setClassName(context, activityName);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Groups the integer returned by getNetworkType into "2g", "3g" or "4g". Codes not listed,
     * including 0, and a missing telephony service give an empty string.
     */
    public static String getNetworkTypeName(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return "";
        }
        switch (telephonyManager.getNetworkType()) {
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
            case 16:
                return "2g";
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 17:
                return "3g";
            case 13:
            case 18:
            case 19:
                return "4g";
            default:
                return "";
        }
    }

    /**
     * Returns the versionCode of this package; if the package lookup fails the trace is printed
     * and 0 is returned.
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * Priority: a non-empty stored water_mark_edit_str wins; otherwise a logged-in user gives
     * "BY:" followed by the user name; otherwise the app name from getAppName. The preference is
     * read twice, once for the test and once for the returned value.
     */
    public static String getWaterMarkText() {
        if (TextUtils.isEmpty(AppPrefs.prefs.getString("water_mark_edit_str", ""))) {
            String appName = getAppName();
            if (UserManager.InstanceHolder.instance.isLogin()) {
                return TextHelper.newBuilder("BY:").append(UserManager.InstanceHolder.instance.getUser().getName()).toString();
            }
            return appName;
        }
        return AppPrefs.prefs.getString("water_mark_edit_str", "");
    }

    /**
     * Only null or zero length counts as empty; a string of spaces is not empty.
     */
    public static boolean isEmptyText(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A circle crop is applied only if the builder has no transformation yet, so a caller's own
     * transformation is kept. Flags 8 are passed, which makes loadImageSized force quality 80
     * whatever quality argument is given.
     */
    public static final <T> RequestBuilder<T> loadImageBySize(RequestBuilder<T> builder, String url, ImageSize size) {
        if (!builder.isTransformationSet()) {
            builder.transform(new CircleCrop());
        }
        loadImageSized(builder, url, size.getWidth(), size.getHeight(), 0, 8);
        return builder;
    }

    /**
     * The tag is "###" plus the caller's file, method and line. buildCallerTag reads stack index
     * 2, which is this method's caller only because buildCallerTag is called directly from here;
     * adding another wrapper layer would report the wrong frame.
     */
    public static void warnWithCaller(String message) {
        Log.w(buildCallerTag("###"), ":" + message);
    }

    /**
     * Queries this package's activities for ACTION_MAIN with their resolved filters and returns
     * the class name of the first match whose filter has ACTION_MAIN and whose package is this
     * one, in the order the package manager returns them. No category is checked. Returns "" when
     * nothing matches, which startMainActivity treats as nothing to start.
     */
    public static String getLauncherActivityName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage(context.getPackageName());
        intent.setAction(Intent.ACTION_MAIN);
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            IntentFilter intentFilter = resolveInfo.filter;
            if (intentFilter != null && intentFilter.hasAction(Intent.ACTION_MAIN)
                    && activityInfo.packageName.equals(context.getPackageName())) {
                return activityInfo.name;
            }
        }
        return "";
    }

    /**
     * Null is ignored and only IOException from close is swallowed; a RuntimeException still
     * propagates, unlike closeStream, which catches every Exception and flushes first.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Ensures view sits inside a TipsContainer so a PlaceholderView for target can be attached. If
     * view is already in one, the placeholder is attached there; otherwise a new container takes
     * view's place in its parent. A view with no parent is left alone and nothing is attached.
     * Must be called on the main thread, or checkMainThread throws.
     */
    public static void wrapViewInTips(View view, View target) {
        checkMainThread();
        PlaceholderView plv = new PlaceholderView(target);
        int prevViewId = target.hashCode();
        ViewGroup group = (ViewGroup) view.getParent();
        if (group == null) {
            return;
        }
        if (group instanceof TipsContainer) {
            plv.attachTo(view, group, prevViewId);
            return;
        }
        FrameLayout container = new TipsContainer(view.getContext());
        ViewGroup.LayoutParams lps = view.getLayoutParams();
        int index = group.indexOfChild(view);
        // The original view is removed first and the container is inserted at the same index with
        // view's layout params, so siblings keep their order and the container occupies view's old
        // space.
        group.removeViewAt(index);
        group.addView(container, index, lps);
        // A background on view is also set on the container; attachTo then receives view and the
        // new container.
        Drawable bg = view.getBackground();
        if (bg != null) {
            container.setBackgroundDrawable(bg);
        }
        plv.attachTo(view, container, prevViewId);
    }

    /**
     * Throws a NullPointerException, not an IllegalStateException, when the current thread's
     * looper is not the main looper; a caller catching by type must expect NPE.
     */
    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new NullPointerException("not no main thread");
        }
    }

    /**
     * On the first attempt (retryIndex 0) it writes getFailedTimes() + 1 under load_ks_f_mtt with
     * a blocking commit and then sets the count to 1. Every call logs the count and the fixed
     * maximum 3, and returns true once getFailedTimes() is 3 or more.
     */
    public static boolean shouldRetryLoadMtt(LibLoader.LoadState state, int retryIndex) {
        if (retryIndex == 0) {
            int storedFailedTimes = state.getFailedTimes() + 1;
            state.editor.putInt("load_ks_f_mtt", storedFailedTimes);
            state.editor.commit();
            state.setFailedTimes(1);
        }
        int failedTimes = state.getFailedTimes();
        Logger.log("loadLibloadMttFailedTimes: " + failedTimes);
        StringBuilder sb = new StringBuilder();
        sb.append("loadLibmaxLoadMttFailedTimes: ");
        sb.append(3);
        Logger.log(sb.toString());
        return failedTimes >= 3;
    }

    // Prefix followed by the caller's "File.method:line"
    public static String buildCallerTag(String prefix) {
        // Index 0 is this method and index 1 its direct caller, so index 2 is the caller's caller;
        // a stack with fewer than three frames would throw ArrayIndexOutOfBoundsException.
        StackTraceElement[] stackTrace = new Throwable().fillInStackTrace().getStackTrace();
        return TextHelper.newBuilder(prefix).append(stackTrace[2].getFileName()).append(".").append(stackTrace[2].getMethodName())
                .append(":").append(stackTrace[2].getLineNumber()).toString();
    }

    /**
     * Squares the bitmap with ImageUtils.toSquare, writes it as PNG to the path held in clip.text,
     * then recycles both the square copy and the input, so neither may be drawn afterwards. If
     * saving throws, neither bitmap is recycled and the exception reaches the caller.
     */
    public static AudioClipInfo saveBitmapAsPng(AudioClipInfo clip, Bitmap bitmap) throws IOException {
        Bitmap bmp = ImageUtils.toSquare(bitmap);
        PushUtils.saveBitmap(bmp, clip.text, Bitmap.CompressFormat.PNG);
        bmp.recycle();
        bitmap.recycle();
        return clip;
    }

    /**
     * Same output as warnWithCaller; stack index 2 again resolves to the caller of this method
     * because the call to buildCallerTag is direct.
     */
    public static void logWithCaller(String message) {
        Log.w(buildCallerTag("###"), ":" + message);
    }

    /**
     * Null when the connectivity service is missing, when there is no active network, or when the
     * lookup throws; callers must null-check.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return null;
        }
        try {
            return connectMgr.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Turns a TaskInfo filled by createAttachInfo into a Show/FrameShow event: length becomes id,
     * progress becomes type, state becomes position and path the library category id. templateMode
     * is added only when a template source is set, as its enum ordinal.
     */
    public static void reportFrameShow(TaskInfo info) {
        Map params = new ArrayMap<>();
        params.put("id", info.length);
        params.put("type", info.progress);
        params.put("position", info.state);
        params.put("librarycategoryId", info.path);
        TemplateSource mode = info.config;
        if (mode != null) {
            params.put("templateMode", mode.ordinal());
        }
        Analytics.reporter.logEvent("Show", "FrameShow", params);
    }

    /**
     * Joins the ids of all enabled accessibility services with "|", so two services give "idA|idB"
     * and one gives just its id. A failure while collecting is logged and an empty string is
     * returned.
     */
    public static String getEnabledAccessibilityServices(Context context) {
        StringBuffer s = new StringBuffer();
        try {
            List<String> list = new ArrayList<>();
            for (AccessibilityServiceInfo info : ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE))
                    .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                list.add(info.getId());
            }
            boolean first = true;
            for (String service : list) {
                if (!first) {
                    s.append("|");
                }
                s.append(service);
                first = false;
            }
        } catch (Throwable tr) {
            Logger.log(tr);
        }
        return s.toString();
    }

    /**
     * Uses density/2 as the scale and adds 0.5 before the int cast, rounding to nearest for
     * positive values: at density 3.0, 11 gives 16.5 + 0.5 = 17 and 10 gives 15.5, cast to 15.
     * Negative inputs truncate toward zero after the 0.5 is added.
     */
    public static int dpToPx(int value) {
        return (int) (AppContext.get().getResources().getDisplayMetrics().density / 2.0F * value + 0.5F);
    }

    public static Request withMapValue(Request request, String key, Object value) {
        Object tag = request.tag();
        Map map;
        // If tag() does not give a Map, a new HashMap holding only this key is used. Otherwise the
        // key is put into the existing map object.
        if (tag instanceof Map) {
            map = (Map) tag;
        } else {
            map = new HashMap<>();
        }
        map.put(key, value);
        Request.Builder builder = request.newBuilder();
        // The map is stored as the tag for Object.class, which is what request.tag() reads back,
        // so optMapValue on the returned request sees the new key.
        builder.tag(Object.class, map);
        return builder.build();
    }

    /**
     * Reads from the logger's own private preferences file; the default is returned when the key
     * is absent.
     */
    public static String getLoggerPref(Context context, String key, String defaultValue) {
        return context.getSharedPreferences("kwai_logger_sp", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Contexts cached by folder path string and only touched inside the synchronized
     * getLogContext. Two spellings of one folder, such as with and without a trailing slash, get
     * two separate contexts.
     */
    private static final Map<String, LogContext> logContexts = new HashMap<>();

    /**
     * One context per log folder; the first call makes its config with the tag and level mask.
     */
    public static synchronized LogContext getLogContext(String folder, String tag, int levelMask) {
        LogContext context = logContexts.get(folder);
        if (context == null) {
            context = new LogContext(new LogConfig(new File(folder), tag).setLevelMask(levelMask));
            logContexts.put(folder, context);
        }
        return context;
    }

    /**
     * The same reference, including both null, is equal; exactly one null is not. Two Strings use
     * String.equals; any other pair is compared char by char after a length check, so a
     * StringBuilder holding "ab" equals the String "ab".
     */
    public static boolean textEquals(CharSequence first, CharSequence second) {
        if (first == second) {
            return true;
        }
        if (first != null && second != null) {
            int length = first.length();
            if (length == second.length()) {
                if (first instanceof String && second instanceof String) {
                    return first.equals(second);
                }
                for (int i = 0; i < length; i++) {
                    if (first.charAt(i) != second.charAt(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Acts only when the ROM check passes. Reflection reads the EXTRA_FLAG_STATUS_BAR_DARK_MODE
     * value from a platform LayoutParams class and calls setExtraFlags(value, mask) on the window:
     * (flag, flag) sets the bit and (0, flag) clears it. Any reflection failure is printed and
     * ignored, so on builds without these members nothing changes.
     */
    public static void setMiuiStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        if (app.diary.decor.AppUtils.isRom("xiaomi")) {
            try {
                Window window = activity.getWindow();
                Class clazz = window.getClass();
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * True when the parent is not a TabbedFragment, including when there is no parent; otherwise
     * true only when the parent's current fragment is this same instance.
     */
    public static boolean isParentFragmentActive(@NonNull BaseHiddenAwareFragment fragment) {
        if (!(fragment.getParentFragment() instanceof TabbedFragment)) {
            return true;
        }
        return ((TabbedFragment) fragment.getParentFragment()).getCurrentFragment() == fragment;
    }

    /**
     * Flushes first when the object is Flushable so buffered data is written before closing; both
     * steps swallow every Exception. uploadLogs uses this in its finally block to close the zip
     * stream.
     */
    public static void closeStream(Closeable closeable) {
        if (closeable != null) {
            if (closeable instanceof Flushable) {
                try {
                    ((Flushable) closeable).flush();
                } catch (Exception e) {
                }
            }
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * The height ratio is height/width of the template in float; a width of 0 gives Infinity or
     * NaN, and the int cast in loadScaledImageByRatio turns those into Integer.MAX_VALUE or 0, the
     * latter rejected by loadImageWithSize once settings are loaded.
     */
    public static final <T> RequestBuilder<T> loadScaledImage(RequestBuilder<T> builder, MvTemplate model, ThumbnailSize scaleTo) {
        loadScaledImageByRatio(builder, model.coverUrl, scaleTo, (float) model.height / model.width);
        return builder;
    }

    /**
     * Writes the bitmap unchanged as PNG to clip.text and then recycles it; if saving throws, the
     * bitmap is not recycled.
     */
    public static AudioClipInfo saveBitmap(AudioClipInfo clip, Bitmap bitmap) throws IOException {
        PushUtils.saveBitmap(bitmap, clip.text, Bitmap.CompressFormat.PNG);
        bitmap.recycle();
        return clip;
    }

    /**
     * Fills a WifiDetail from the stored MAC plus the current WifiInfo and DHCP info. An empty
     * stored MAC or the fixed address 02:00:00:00:00:00 is replaced by the marker "KWE_N".
     */
    public static WifiDetail getWifiInfo(Context context) {
        WifiDetail wifiDetail = new WifiDetail();
        try {
            String storedMac = DeviceInfoCollector.getStoredMac(context);
            String mac = TextUtils.isEmpty(storedMac) || storedMac.equals("02:00:00:00:00:00") ? "KWE_N" : storedMac;
            WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = manager.getConnectionInfo();
            int ipaddress = wifiInfo.getIpAddress();
            String ipString = (ipaddress & 0xff) + "." + (ipaddress >> 8 & 0xff) + "." + (ipaddress >> 16 & 0xff) + "."
                    + (ipaddress >> 24 & 0xff);
            wifiInfo.getSSID();
            int networkId = wifiInfo.getNetworkId();
            int linkSpeed = wifiInfo.getLinkSpeed();
            String bssid = wifiInfo.getBSSID();
            boolean hiddenSSID = wifiInfo.getHiddenSSID();
            String rssi = "" + wifiInfo.getRssi();
            int frequency;
            // getFrequency exists from API 21, so older versions and any failure in the call
            // report 0.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frequency = wifiInfo.getFrequency();
                } else {
                    frequency = 0;
                }
            } catch (Throwable t) {
                Logger.log(t);
                frequency = 0;
            }
            long gateWay = manager.getDhcpInfo().gateway;
            String gatewayString = new StringBuffer().append(String.valueOf((int) (gateWay & 0xffL))).append('.')
                    .append(String.valueOf((int) (gateWay >> 8 & 0xffL))).append('.')
                    .append(String.valueOf((int) (gateWay >> 16 & 0xffL))).append('.')
                    .append(String.valueOf((int) (gateWay >> 24 & 0xffL))).toString();
            // All fields are assigned only after every read has succeeded, so an exception
            // anywhere above leaves the returned WifiDetail entirely at its defaults.
            wifiDetail.mac = mac;
            wifiDetail.networkId = networkId;
            wifiDetail.linkSpeed = linkSpeed;
            wifiDetail.bssid = bssid;
            wifiDetail.hidden = hiddenSSID ? 1 : 0;
            wifiDetail.rssi = rssi;
            wifiDetail.frequency = frequency;
            wifiDetail.gateway = gatewayString;
        } catch (Throwable t) {
            Logger.log(t);
        }
        return wifiDetail;
    }

    /**
     * Parses the first line of /proc/meminfo, whose second whitespace-separated field is taken as
     * kilobytes and multiplied by 1024. Example: "MemTotal: 3900000 kB" gives 3,993,600,000 bytes.
     * Any failure is logged and 0 is returned.
     */
    public static long getTotalMemory() {
        long totalMemory = 0L;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            totalMemory = Long.parseLong(bufferedReader.readLine().split("\\s+")[1]) * 1024L;
            bufferedReader.close();
        } catch (Throwable t) {
            Logger.log(t);
        }
        return totalMemory;
    }

    /**
     * A file that cannot be deleted is scheduled with deleteOnExit and reported false. Directories
     * are emptied depth first, ignoring each child's result, then deleted, so a child that stayed
     * makes the final delete return false. Null, or a path that is neither file nor directory such
     * as a missing one, gives false.
     */
    public static boolean deleteRecursively(File file) {
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            if (!file.delete()) {
                file.deleteOnExit();
                return false;
            }
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }
        File[] fileArr = file.listFiles();
        if (fileArr != null) {
            for (File child : fileArr) {
                deleteRecursively(child);
            }
        }
        return file.delete();
    }

    /**
     * The service list call is only a probe: if it throws NullPointerException the method returns
     * false before the setting is read. The result is true only when the secure
     * ACCESSIBILITY_ENABLED setting is 1; a missing setting throws and the outer catch turns that
     * into false.
     */
    @SuppressLint("NewApi")
    public static boolean isAccessibilityEnabled(Context context) {
        try {
            AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager == null) {
                return false;
            }
            try {
                manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
            } catch (NullPointerException e) {
                return false;
            }
            if (Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED) == 1) {
                return true;
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * The host is lowercased with Locale.US so the result does not depend on the default locale. A
     * URL without a host makes getHost return null and toLowerCase throw; that, like any parse
     * failure, is rethrown as a RuntimeException naming the URL, so callers never receive null.
     */
    public static String getUrlHost(String url) {
        try {
            return Uri.parse(url).getHost().toLowerCase(Locale.US);
        } catch (Exception e) {
            throw new RuntimeException(TextHelper.joinStrings("Illegal url:", url), e);
        }
    }

    /**
     * Plain alias of getUrlHost with the same exception on a URL without a host.
     */
    public static String getHost(String url) {
        return getUrlHost(url);
    }

    /**
     * Logs and returns false for null instead of throwing, so the caller must act on the result.
     */
    public static <ARG> boolean checkNotNull(ARG value, String parameterName) {
        if (value == null) {
            Log.e("input param", parameterName + " : arg out or range.");
            return false;
        }
        return true;
    }

    /**
     * Each item becomes an Observable that moves to ThreadPools.apiPool and runs consumer there;
     * the list then goes to runAllOrElse with a no-op consumer. A null array returns without
     * calling onFinish or onEmpty; an empty array calls onEmpty. Items may run in parallel,
     * depending on the pool.
     */
    @SuppressLint("CheckResult")
    public static <T> void runAllAsync(T[] items, Consumer<T> consumer, Runnable onFinish, Runnable onEmpty) {
        if (items == null) {
            return;
        }
        List list = new ArrayList<>();
        for (T item : items) {
            list.add(Observable.just(item).observeOn(ThreadPools.apiPool).doOnNext(consumer));
        }
        runAllOrElse(list, Functions.emptyConsumer(), onFinish, onEmpty);
    }

    /**
     * Appends '\n' after every line, so any non-empty result ends with a newline and CR LF line
     * endings become LF. A read error is printed and the text read so far is returned; the reader
     * is closed in every case.
     */
    public static String readRawResource(Resources resources, int resId) {
        StringBuilder body = new StringBuilder(128);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resources.openRawResource(resId)));
        try {
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                body.append(line);
                body.append('\n');
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            closeQuietly(bufferedReader);
        }
        return body.toString();
    }

    /**
     * Reverses wrapViewInTips: removes the child whose id equals target.getId() from view's
     * TipsContainer, then shows or hides view depending on the remaining placeholders. When only
     * one child remains, the container is replaced in its own parent by view at the same index
     * with the container's layout params. Nothing happens unless view's parent is a TipsContainer;
     * must run on the main thread.
     */
    public static void unwrapViewFromTips(View view, View target) {
        checkMainThread();
        int targetId = target.getId();
        ViewGroup group = (ViewGroup) view.getParent();
        if (group instanceof TipsContainer) {
            View child = findChildById(group, targetId);
            ViewGroup container = (ViewGroup) view.getParent();
            if (container instanceof TipsContainer) {
                container.removeView(child);
                boolean display = false;
                for (int index = 0; index < container.getChildCount(); index++) {
                    // Every child's tag must be null or a PlaceholderView, or the cast throws. The
                    // loop stops at the first placeholder whose hideOriginal is true, which makes
                    // view INVISIBLE; otherwise view becomes VISIBLE.
                    PlaceholderView plv = (PlaceholderView) container.getChildAt(index).getTag();
                    if (plv != null) {
                        display = plv.hideOriginal;
                        if (display) {
                            break;
                        }
                    }
                }
                view.setVisibility(display ? View.INVISIBLE : View.VISIBLE);
                // With a single child left, the container is unwrapped; the remaining child is
                // expected to be view itself.
                if (container.getChildCount() == 1) {
                    ViewGroup containerGrandparent = (ViewGroup) container.getParent();
                    ViewGroup.LayoutParams lps = container.getLayoutParams();
                    int containerIndex = containerGrandparent.indexOfChild(container);
                    // -1 means the container is no longer a child of that parent; the method then
                    // stops and view stays inside the container.
                    if (containerIndex == -1) {
                        return;
                    }
                    containerGrandparent.removeViewAt(containerIndex);
                    // addView throws if the view still has a parent, so view is detached from the
                    // container before being re-added.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    containerGrandparent.addView(view, containerIndex, lps);
                }
            }
        }
    }

    /**
     * Same ratio rule as loadScaledImage, using the video model's cover URL and height/width, with
     * the same behaviour for a width of 0.
     */
    public static final <T> RequestBuilder<T> loadModelImage(RequestBuilder<T> builder, VideoModel model, ThumbnailSize scaleTo) {
        loadScaledImageByRatio(builder, model.coverUrl, scaleTo, (float) model.height / model.width);
        return builder;
    }

    /**
     * From API 23 the bar is set to white and dark icons are requested through
     * setStatusBarDarkMode; on API 21 and 22 only a fixed colour value is set, since the light
     * status bar flag is not available there; below 21 nothing changes. Any failure is printed and
     * ignored.
     */
    public static void setStatusBarColorDefault(@NonNull Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Opaque white, paired with dark status bar icons.
                activity.getWindow().setStatusBarColor(Color.WHITE);
                setStatusBarDarkMode(activity, true);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(520093696);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The request is always logged; only a non-empty taskId fires TaskApi.notifyEnd, whose success
     * or error is logged asynchronously. The subscription is not kept, so the call cannot be
     * cancelled.
     */
    @SuppressLint("CheckResult")
    public static void notifyTaskEnd(String taskId, String did, int progress, String extra) {
        MyLog.write(2, "LogTaskManager", "notify end for task: " + taskId + ", did=" + did + ", progress=" + progress, null);
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        TaskApi.INSTANCE.notifyEnd(taskId, did, progress, extra).subscribe(response -> {
            MyLog.write(2, "LogTaskManager", "notify end...", null);
        }, error -> MyLog.write(16, "LogTaskManager", "notify end error: " + taskId, error));
    }

    public static void attachExposureReporter(RecyclerView view, int type, String page, boolean observeLayout,
            boolean reportImmediately) {
        // Only adapters that are a ListSource get a reporter; with any other adapter
        // nothing happens.
        if (view != null && view.getAdapter() != null && view.getAdapter() instanceof ListSource) {
            attachExposureReporter(view, (ListSource) view.getAdapter(), type, page, observeLayout, reportImmediately);
        }
    }

    /**
     * Converts the overall size and each component's size, position and font size from dp to px in
     * place with dpToPx and returns the same object. Calling it twice scales twice: at density 3.0
     * a width of 100 becomes 150, then 225.
     */
    public static WaterMarkInfo scaleWaterMarkInfo(WaterMarkInfo info) {
        if (info == null) {
            return null;
        }
        info.mWidth = dpToPx(info.mWidth);
        info.mHeight = dpToPx(info.mHeight);
        if (app.diary.decor.AppUtils.isEmpty(info.mComponents)) {
            return info;
        }
        for (WaterMarkInfo.ComponentsBean c : info.mComponents) {
            c.mHeight = dpToPx(c.mHeight);
            c.mWidth = dpToPx(c.mWidth);
            c.mPositionX = dpToPx(c.mPositionX);
            c.mPositionY = dpToPx(c.mPositionY);
            c.mFontSize = dpToPx(c.mFontSize);
        }
        return info;
    }

    /**
     * Same rules as deleteRecursively: deleteOnExit and false for an undeletable file, depth-first
     * emptying for directories, false for null or a path that is neither file nor directory.
     */
    public static boolean deleteFile(File file) {
        if (file != null) {
            if (file.isFile()) {
                if (!file.delete()) {
                    file.deleteOnExit();
                    return false;
                }
                return true;
            }
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File child : files) {
                        deleteFile(child);
                    }
                }
                return file.delete();
            }
        }
        return false;
    }

    // Stack blur over the RGB channels; alpha is kept
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // Works on a mutable copy, so the input bitmap is never changed. The copy is made before
        // the radius check, and a radius below 1 returns null rather than the copy.
        Bitmap bits = bitmap.copy(bitmap.getConfig(), true);
        if (radius < 1) {
            return null;
        }
        int w = bits.getWidth();
        int h = bits.getHeight();
        int wh = w * h;
        int[] pix = new int[wh];
        bits.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        // div is the window width 2r+1; each pixel in the window is weighted r1 − |offset|, so
        // with radius 2 the window has 5 pixels with weights 1, 2, 3, 2, 1.
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum is r+1 and the weights add up to (r+1)², so dv turns a weighted sum into the
        // average by table lookup. With radius 2 the weights sum to 9, and a uniform channel of
        // 200 gives sum 1800 and dv[1800] = 200. The table length 256 × (r+1)² exceeds the largest
        // possible sum, 255 × (r+1)².
        int divsum = div + 1 >> 1;
        int divsumSquared = divsum * divsum;
        int dvLen = divsumSquared * 256;
        int[] dv = new int[dvLen];
        for (int i = 0; i < dvLen; i++) {
            dv[i] = i / divsumSquared;
        }
        // A ring of div entries holding the RGB of the pixels currently in the window;
        // stackpointer marks the centre entry.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        // First pass: blurs each row horizontally into the separate r, g and b arrays, leaving pix
        // untouched.
        for (int y = 0; y < h; y++) {
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            // Seeds the window for x = 0; positions outside the row clamp to the first or last
            // pixel, so edges repeat. outsum collects the left half including the centre, insum
            // the right half.
            for (int i = -radius; i <= radius; i++) {
                int p = pix[Math.min(wm, Math.max(i, 0)) + yi];
                int[] sir = stack[i + radius];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum = sir[0] * rbs + rsum;
                gsum = sir[1] * rbs + gsum;
                bsum = sir[2] * rbs + bsum;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            // Each step writes the current average, then slides one pixel right: the sum drops the
            // outgoing half, the oldest ring entry is overwritten by the pixel entering at x+r+1
            // (clamped to the last column), and the in and out halves are rebalanced around the
            // new centre.
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                int nextRsum = rsum - routsum;
                int nextGsum = gsum - goutsum;
                int nextBsum = bsum - boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                int nextRoutsum = routsum - sir[0];
                int nextGoutsum = goutsum - sir[1];
                int nextBoutsum = boutsum - sir[2];
                if (y == 0) {
                    // vmin caches the clamped entering column; it is filled on the first row only
                    // and reused for every later row.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p & 0xff0000) >> 16;
                sir[1] = (p & 0xff00) >> 8;
                sir[2] = p & 0xff;
                int nextRinsum = rinsum + sir[0];
                int nextGinsum = ginsum + sir[1];
                int nextBinsum = binsum + sir[2];
                rsum = nextRsum + nextRinsum;
                gsum = nextGsum + nextGinsum;
                bsum = nextBsum + nextBinsum;
                stackpointer++;
                stackpointer %= div;
                int[] nextSir = stack[stackpointer % div];
                routsum = nextRoutsum + nextSir[0];
                goutsum = nextGoutsum + nextSir[1];
                boutsum = nextBoutsum + nextSir[2];
                rinsum = nextRinsum - nextSir[0];
                ginsum = nextGinsum - nextSir[1];
                binsum = nextBinsum - nextSir[2];
                yi++;
            }
            yw += w;
        }
        // Second pass: blurs each column of the row-blurred channels vertically and writes the
        // result back into pix.
        for (int x = 0; x < w; x++) {
            int i = -radius;
            int yp = i * w;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            for (; i <= radius; i++) {
                // Rows above the top clamp to row 0 through Math.max, and yp only advances while i
                // is below hm, so for a short image the window also clamps at the bottom row.
                int sourceIndex = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[sourceIndex];
                sir[1] = g[sourceIndex];
                sir[2] = b[sourceIndex];
                int rbs = r1 - Math.abs(i);
                rsum = r[sourceIndex] * rbs + rsum;
                gsum = g[sourceIndex] * rbs + gsum;
                bsum = b[sourceIndex] * rbs + bsum;
                if (i > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            int pixelIndex = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                // Keeps the original alpha byte and replaces the three colour bytes with the
                // averaged channels.
                pix[pixelIndex] = pix[pixelIndex] & ~0xffffff | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                int nextRsum = rsum - routsum;
                int nextGsum = gsum - goutsum;
                int nextBsum = bsum - boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                int nextRoutsum = routsum - sir[0];
                int nextGoutsum = goutsum - sir[1];
                int nextBoutsum = boutsum - sir[2];
                if (x == 0) {
                    // Here vmin holds the array offset (clamped row × w) of the pixel entering
                    // below, filled while x is 0 and reused for every later column.
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int sourceIndex = vmin[y] + x;
                sir[0] = r[sourceIndex];
                sir[1] = g[sourceIndex];
                sir[2] = b[sourceIndex];
                int nextRinsum = rinsum + sir[0];
                int nextGinsum = ginsum + sir[1];
                int nextBinsum = binsum + sir[2];
                rsum = nextRsum + nextRinsum;
                gsum = nextGsum + nextGinsum;
                bsum = nextBsum + nextBinsum;
                stackpointer++;
                stackpointer %= div;
                int[] nextSir = stack[stackpointer];
                routsum = nextRoutsum + nextSir[0];
                goutsum = nextGoutsum + nextSir[1];
                boutsum = nextBoutsum + nextSir[2];
                rinsum = nextRinsum - nextSir[0];
                ginsum = nextGinsum - nextSir[1];
                binsum = nextBinsum - nextSir[2];
                pixelIndex += w;
            }
        }
        bits.setPixels(pix, 0, w, 0, 0, w, h);
        return bits;
    }

    /**
     * Does not throw: a null obj prints a NullPointerException stack trace carrying the message,
     * and null is returned to the caller.
     */
    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null) {
            new NullPointerException(String.valueOf(message)).printStackTrace();
        }
        return obj;
    }

    /**
     * Center crop is applied unless a transformation is already set. Width is the thumbnail size
     * and height size × ratio truncated: size 360 with ratio 1.5 gives 360 × 540. Flags 8 force
     * quality 80.
     */
    public static final <T> RequestBuilder<T> loadScaledImageByRatio(RequestBuilder<T> builder, String url, ThumbnailSize scaleTo, float ratio) {
        if (!builder.isTransformationSet()) {
            builder.transform(new CenterCrop());
        }
        int size = scaleTo.getSize();
        loadImageSized(builder, url, size, (int) (size * ratio), 0, 8);
        return builder;
    }

    /**
     * Null gives "", and a toString that returns null is also mapped to "".
     */
    @NonNull
    public static String toStringSafe(Object value) {
        return value != null ? nullToEmpty(value.toString()) : "";
    }

    /**
     * The service is built on a host provider given ThreadPools.uploadPool, and the file is sent
     * as the multipart part named "file" with the token from UploadToken.
     */
    public static Observable<UploadResult> uploadFile(String bizType, String fileName, String extension, File file, UploadToken token) {
        return ServiceFactory.create(new HostProvider(ThreadPools.uploadPool), UploadApi.class).uploadFile(token.uploadToken, bizType, fileName,
                extension, MultipartFiles.createFilePart("file", file));
    }

    /**
     * Runs on the calling thread and blocks during the begin check and the zipping. Steps: reject
     * while another upload is flagged; ask the task API when a taskId is present; zip the task's
     * log folder into the shared zip path; require an available network and, off wifi, a size
     * limit; then mark uploading and start the upload. Each exit reports one failure code to
     * listener.
     */
    public static void uploadLogs(Context context, @NonNull LogTask task, UploadListener listener) {
        if (LogUploadState.INSTANCE.isUploading) {
            UploadErrorCode error = UploadErrorCode.FREQUENCE_EXCEED;
            listener.onFailure(error.code, error.message);
            return;
        }
        String taskId = task.taskId;
        String did = task.did;
        MyLog.write(2, "LogTaskManager", "check begin for task: " + taskId + ", did=" + did, null);
        boolean canBegin;
        if (TextUtils.isEmpty(taskId)) {
            canBegin = true;
        } else {
            try {
                // A refusal, an error or any exception counts as not allowed and ends with code -1
                // and "check begin fail."; an empty taskId skips the check and allows the upload.
                canBegin = TaskApi.INSTANCE.checkBegin(taskId, did).map(ResponseDataMapper.INSTANCE).map(result -> {
                    return result.allowed;
                }).blockingFirst();
            } catch (Exception e) {
                MyLog.write(16, "LogTaskManager", "check begin failed: taskId=" + taskId, e);
                canBegin = false;
            }
        }
        if (!canBegin) {
            listener.onFailure(-1, "check begin fail.");
            return;
        }
        LogUploadState.INSTANCE.init(context);
        // Only the task's single log directory is zipped; a missing or non-directory path is
        // logged and leaves nothing to zip, which ends in the ZIP_FOLDER failure.
        String[] dirs = {task.logDir};
        String zipPath = LogUploadState.INSTANCE.getZipFilePath();
        boolean zipped = false;
        if (dirs.length != 0 && !TextUtils.isEmpty(zipPath)) {
            List<File> dirFiles = new ArrayList<>(dirs.length);
            for (String dir : dirs) {
                File dirFile = new File(dir);
                if (dirFile.exists() && dirFile.isDirectory()) {
                    dirFiles.add(dirFile);
                } else {
                    MyLog.error(TextHelper.newBuilder("ZipLoginput fileDir ").append(dir).append(" not exists").toString());
                }
            }
            if (dirFiles.size() != 0) {
                File zipFile = new File(zipPath);
                // An old archive at the same path is deleted before a new one is written.
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                File[] files = dirFiles.toArray(new File[dirFiles.size()]);
                if (files != null && files.length >= 1) {
                    ZipOutputStream stream = null;
                    try {
                        byte[] buffer = new byte[4096];
                        stream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile, false)));
                        for (File file : files) {
                            ZipUtils.addToZip(stream, file, null, buffer);
                        }
                        // zipped becomes true only if every directory was added without
                        // IOException; closeStream in the finally block flushes and closes the
                        // stream either way.
                        stream.flush();
                        stream.closeEntry();
                        zipped = true;
                    } catch (IOException e) {
                        if (TagRegistry.isEnabled("log_control_utils")) {
                            MyLog.error(e);
                        }
                    } finally {
                        closeStream(stream);
                    }
                }
            }
        }
        if (zipped) {
            File file = new File(LogUploadState.INSTANCE.getZipFilePath());
            ConnectivityManager availabilityManager = null;
            try {
                availabilityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (Exception e) {
                availabilityManager = null;
            }
            // Availability, not connection state, is tested here; a missing service or no active
            // network leaves networkAvailable false.
            boolean networkAvailable = false;
            if (availabilityManager != null) {
                NetworkInfo activeNetworkInfo = availabilityManager.getActiveNetworkInfo();
                networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
            }
            if (networkAvailable) {
                NetworkInfo wifiCheckInfo = null;
                try {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (manager != null) {
                        wifiCheckInfo = manager.getActiveNetworkInfo();
                    }
                } catch (Exception e) {
                    wifiCheckInfo = null;
                }
                // Wifi uploads skip the size limit.
                boolean isWifi = wifiCheckInfo != null && ConnectivityManager.TYPE_WIFI == wifiCheckInfo.getType();
                boolean allowed = true;
                if (!isWifi) {
                    int type = -1;
                    try {
                        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (manager != null) {
                            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
                            if (activeNetworkInfo != null) {
                                type = activeNetworkInfo.getType();
                            }
                        }
                    } catch (Exception e) {
                        type = -1;
                    }
                    // Large archives are only sent over wifi or network type 4
                    if (type != 4 && file.length() >= LogUploadState.INSTANCE.maxMobileUploadSize) {
                        allowed = false;
                    }
                }
                if (allowed) {
                    LogUploadState.INSTANCE.isUploading = true;
                    if (!file.exists()) {
                        UploadErrorCode error = UploadErrorCode.ZIP_FOLDER;
                        listener.onFailure(error.code, error.message);
                        return;
                    }
                    String path = LogUploadState.INSTANCE.getZipFilePath();
                    ZipUploadListener zipListener = new ZipUploadListener(listener, file, task);
                    // The stage report passes task.extraInfo in the serverLinkIp slot and
                    // retryTimes -1, which reportObiwanTask leaves out of the payload.
                    reportObiwanTask(UploadStage.OBIWAN_BEFORE_BEGIN_UPLOAD.action, task.taskId, task.extraInfo, -1);
                    // uploadFileToServer blocks for the token request and then enqueues the
                    // upload; results reach listener through ZipUploadListener and
                    // ZipUploadCallback.
                    uploadFileToServer(task, path, "zip",
                            new ZipUploadCallback(zipListener, true, path, task, "zip", "application/zip", zipListener));
                    return;
                }
            }
            // Reached both when no network is available and when the archive is too large for the
            // current non-wifi link; both cases report NO_NETWORK.
            if (listener != null) {
                UploadErrorCode error = UploadErrorCode.NO_NETWORK;
                listener.onFailure(error.code, error.message);
            }
        } else if (listener != null) {
            UploadErrorCode error = UploadErrorCode.ZIP_FOLDER;
            listener.onFailure(error.code, error.message);
        }
    }

    /**
     * Overwrites the result's url with the local file path and returns the same object.
     */
    public static UploadResult withFilePath(File file, UploadResult result) {
        result.setUrl(file.getPath());
        return result;
    }

    /**
     * Merges all observables with flatMap, delaying errors and allowing every source at once
     * (maxConcurrency equals the list size), so one failing source does not stop the others.
     * onFinish runs on completion, and an error goes to an ErrorConsumer built with onFinish. An
     * empty list runs onEmpty instead and never onFinish.
     */
    @SuppressLint("CheckResult")
    public static <T> void runAllOrElse(List<Observable<T>> list, Consumer<T> consumer, Runnable onFinish, Runnable onEmpty) {
        if (list.size() > 0) {
            int size = list.size();
            Observable.fromIterable(list).flatMap(observable -> observable, true, size).subscribe(consumer, new ErrorConsumer(onFinish), onFinish::run);
        } else {
            onEmpty.run();
        }
    }

    /**
     * The attach listener is always registered; the global layout listener only when observeLayout
     * is set. Listeners are added on each call, so calling twice on the same view registers them
     * twice.
     */
    public static void attachExposureReporter(RecyclerView view, ListSource adapter, int type, String page,
            boolean observeLayout, boolean reportImmediately) {
        view.addOnChildAttachStateChangeListener(new ViewAttachListener(view, adapter, page, type));
        if (observeLayout) {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ExposureLayoutListener(view, adapter, type, page, reportImmediately));
        }
    }

    /**
     * Evaluates a fixed rational function of x with inline constants: x⁴ × 1.4884E08 divided by
     * sqrt(x² + 544496.41) × sqrt(x² + 11599.29) × (x² + 1.4884E08) × (x² + 424.36). Only x²
     * enters, so computeCurve(-x) equals computeCurve(x), x = 0 gives 0, and large x tends toward
     * 0.
     */
    public static double computeCurve(double x) {
        double x2 = x * x;
        double denominator = Math.sqrt(11599.29 + x2) * ((1.4884E08 + x2) * (424.36000000000007 + x2));
        return x2 * x * x * 1.4884E08 / (Math.sqrt(x2 + 544496.4099999999) * denominator);
    }

    /**
     * Extracts a bitmap from the source in clip.name at clip's width and height; the head and
     * matting variants below do the same with a different extractor.
     */
    public static Bitmap renderBitmap(FaceDetector detector, AudioClipInfo clip) {
        return detector.extract(clip.name, clip.width, clip.height);
    }

    /**
     * JPEG counterpart of saveBitmap; the input is recycled only if saving succeeds.
     */
    public static AudioClipInfo saveBitmapAsJpeg(AudioClipInfo clip, Bitmap bitmap) throws IOException {
        PushUtils.saveBitmap(bitmap, clip.text, Bitmap.CompressFormat.JPEG);
        bitmap.recycle();
        return clip;
    }

    /**
     * Bit 8 of flags overrides quality with 80; otherwise quality passes through unchanged.
     * Example: flags 8 with quality 0 gives 80, flags 0 keeps 0.
     */
    public static RequestBuilder loadImageSized(RequestBuilder builder, String url, int width, int height, int quality, int flags) {
        loadImageWithSize(builder, url, width, height, (flags & 8) != 0 ? 80 : quality);
        return builder;
    }

    /**
     * A non-positive width or height throws IllegalStateException only once AppSettings.isLoaded
     * is true; before that such sizes go straight into the resize URL. The builder then loads the
     * URL returned by ImageResizeUrls instead of the original.
     */
    public static final <T> RequestBuilder<T> loadImageWithSize(RequestBuilder<T> builder, String url, int width, int height, int quality) {
        if ((width <= 0 || height <= 0) && AppSettings.isLoaded) {
            throw new IllegalStateException("illegal width(" + width + ") height(" + height + ")");
        }
        builder.load(ImageResizeUrls.INSTANCE.resizeUrl(url, width, height, quality));
        return builder;
    }

    /**
     * The result is available memory as a percentage of the /proc/meminfo total: 1 GiB available
     * of 4 GiB total gives 25. A total of 0 from a failed read divides by zero, which the catch
     * turns into 0.
     */
    public static int getMemoryUsagePercent(Context context) {
        int rate;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(info);
            long totalMemory = getTotalMemory();
            rate = (int) (info.availMem * 100L / totalMemory);
        } catch (Throwable t) {
            Logger.log(t);
            rate = 0;
        }
        return rate;
    }

    public static Bitmap renderHeadBitmap(HeadSegmenter segmenter, AudioClipInfo clip) {
        return segmenter.extract(clip.name, clip.width, clip.height);
    }

    /**
     * Case-insensitive suffix check under Locale.US: "Photo.JPG" matches ".jpg". Null or empty
     * text gives false; an empty suffix matches any non-empty text; a null suffix throws.
     */
    public static boolean endsWithAny(String text, String... suffixes) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String lowerText = text.toLowerCase(Locale.US);
        for (String suffix : suffixes) {
            if (lowerText.endsWith(suffix.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The writer targets a "logger" subfolder of dir with the given name; the level is set on its
     * options after construction.
     */
    public static LogFileWriter createLogWriter(String dir, String name, int level) {
        LogFileWriter writer = new LogFileWriter(new File(dir, "logger"), name, null);
        writer.options.setLevel(level);
        return writer;
    }

    /**
     * Formats the heap as "total:max" in bytes, for example "50331648:268435456"; on failure the
     * marker "KWE_PE" is returned.
     */
    public static String getMemoryInfoString() {
        try {
            long maxMemory = Runtime.getRuntime().maxMemory();
            return Long.toString(Runtime.getRuntime().totalMemory()) + ":" + Long.toString(maxMemory);
        } catch (Throwable t) {
            Logger.log(t);
            return "KWE_PE";
        }
    }

    /**
     * Hosts the intent in a headless fragment tagged TAG_SHARE_FRAGMENT: a fragment already under
     * that tag is removed first, and the platform is put into the arguments, creating a bundle
     * when none is given. The result listener ignores other request codes, forwards a match to
     * listener and then removes the fragment.
     */
    public static void showShareFragment(String platform, FragmentActivity activity, ShareActivityLauncher fragment, Bundle bundle,
            Intent intent, int requestCode, ActivityResultListener listener) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("KEY_SHARE_PLATFORM", platform);
        fragment.setArguments(bundle);
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Fragment existing = supportFragmentManager.findFragmentByTag("TAG_SHARE_FRAGMENT");
        if (existing != null) {
            FragmentTransaction removeTransaction = supportFragmentManager.beginTransaction();
            removeTransaction.remove(existing);
            removeTransaction.commitAllowingStateLoss();
        }
        FragmentTransaction addTransaction = supportFragmentManager.beginTransaction();
        addTransaction.add(fragment, "TAG_SHARE_FRAGMENT");
        // commitNow attaches the fragment immediately, since Fragment.startActivityForResult below
        // needs an attached host.
        addTransaction.commitNow();
        // The listener is set before the activity is started, so no result can arrive while it is
        // still missing.
        fragment.resultListener = (resultRequestCode, resultCode, data) -> {
            if (requestCode != resultRequestCode) {
                return;
            }
            if (listener != null) {
                listener.onActivityResult(resultRequestCode, resultCode, data);
            }
            FragmentActivity hostActivity = fragment.getActivity();
            if (hostActivity != null) {
                FragmentTransaction transaction = hostActivity.getSupportFragmentManager().beginTransaction();
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
        };
        fragment.startActivityForResult(intent, requestCode);
    }

    public static Bitmap renderMattingBitmap(MattingSegmenter segmenter, AudioClipInfo clip) {
        return segmenter.extract(clip.name, clip.width, clip.height);
    }

    /**
     * Acts only from API 23. It first tries the reflection path, then on one ROM adds the
     * system-bar-background flag and updates the light status bar bit, and finally sets or clears
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the decor view for every ROM. dark = true requests dark
     * icons on a light bar; any failure is printed and ignored.
     */
    public static void setStatusBarDarkMode(@NonNull Activity activity, boolean dark) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMiuiStatusBarDarkMode(activity, dark);
                if (app.diary.decor.AppUtils.isRom("oppo")) {
                    try {
                        Window window = activity.getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        int state = window.getDecorView().getSystemUiVisibility();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            state = dark ? state | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : state & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            state = dark ? state | 16 : state & -17;
                        }
                        window.getDecorView().setSystemUiVisibility(state);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                View decorView = activity.getWindow().getDecorView();
                if (decorView != null) {
                    int sysFlag = decorView.getSystemUiVisibility();
                    // Returns early when the light status bar flag already matches dark, so
                    // repeated calls leave the decor view alone.
                    if (((sysFlag & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) == dark) {
                        return;
                    }
                    decorView.setSystemUiVisibility(dark ? sysFlag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : sysFlag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Searches direct children only and returns the first match, or null. Children without an id
     * all share View.NO_ID, so passing NO_ID matches the first such child.
     */
    public static View findChildById(ViewGroup group, int id) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = group.getChildAt(i);
            if (view.getId() == id) {
                return view;
            }
        }
        return null;
    }

    /**
     * Deletes any file already at clip.text, ignoring the result, then has ImageUtils resize
     * clip.name to clip.width × clip.height and save it there.
     */
    public static AudioClipInfo transcodeFile(AudioClipInfo clip) throws IOException {
        new File(clip.text).delete();
        ImageUtils.resizeAndSave(clip.name, clip.text, clip.width, clip.height, true);
        return clip;
    }

    /**
     * Uploads any file without zipping or network checks; results go to resultListener and
     * progress to progressListener through FileUploadCallback.
     */
    public static void uploadLogFile(LogTask task, String path, String extension, String mimeType,
            UploadProgressListener progressListener, UploadResultListener resultListener) {
        uploadFileToServer(task, path, extension,
                new FileUploadCallback(resultListener, path, progressListener, task, extension, mimeType, resultListener));
    }

    // Picks the first usable element file (export, then edited, then source) for the upload model
    public static final ExportVideoUploadModel buildExportVideoUploadModel(MvEditState state) {
        // Each of the three passes skips elements whose attr marks them hidden; an element with no
        // attr counts as visible.
        ElementModel found = null;
        for (ElementModel element : state.elementModelList) {
            File exportFile = element.exportFile;
            if (exportFile != null && exportFile.exists()) {
                ElementAttr attr = element.attr;
                if (attr == null || !attr.hidden) {
                    found = element;
                    break;
                }
            }
        }
        File foundFile;
        String absolutePath;
        if (found != null && (foundFile = found.exportFile) != null) {
            absolutePath = foundFile.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        // The edited pass runs only if no export file was found, and the source pass only if
        // neither earlier pass found one; with no usable file the method returns null.
        if (absolutePath == null) {
            ElementModel edited = null;
            for (ElementModel element : state.elementModelList) {
                File editedFile = element.editedFile;
                if (editedFile != null && editedFile.exists()) {
                    ElementAttr attr = element.attr;
                    if (attr == null || !attr.hidden) {
                        edited = element;
                        break;
                    }
                }
            }
            File editedFile;
            if (edited != null && (editedFile = edited.editedFile) != null) {
                absolutePath = editedFile.getAbsolutePath();
            } else {
                absolutePath = null;
            }
        }
        if (absolutePath == null) {
            ElementModel source = null;
            for (ElementModel element : state.elementModelList) {
                File sourceFile = element.sourceFile;
                if (sourceFile != null && sourceFile.exists()) {
                    ElementAttr attr = element.attr;
                    if (attr == null || !attr.hidden) {
                        source = element;
                        break;
                    }
                }
            }
            File sourceFile;
            if (source != null && (sourceFile = source.sourceFile) != null) {
                absolutePath = sourceFile.getAbsolutePath();
            } else {
                absolutePath = null;
            }
        }
        if (absolutePath == null) {
            return null;
        }
        ArrayList<ElementModel> elements = state.elementModelList;
        // elementPaths come from all elements through ExportElementFilter and ExportElementMapper,
        // independently of the single file chosen above.
        Sequence<ElementModel> filtered = SequencesKt.filter(CollectionsKt.asSequence(elements), ExportElementFilter.INSTANCE);
        ExportElementMapper mapper = ExportElementMapper.INSTANCE;
        List elementPaths = SequencesKt.toList(SequencesKt.map(filtered, mapper));
        JsonObject metadata = new JsonObject();
        // Keys are filled from state fields with different names: filterId from lastSeekTime,
        // maskId from startTime, musicEffectType from label. Renaming either side changes what the
        // metadata carries.
        metadata.addProperty("filterId", state.lastSeekTime);
        metadata.addProperty("maskId", state.startTime);
        metadata.addProperty("musicEffectType", state.label);
        metadata.addProperty("quoteId", state.quoteId);
        metadata.addProperty("textStyleId", state.textStyleId);
        Music music = state.music;
        // The music keys are added only when a music is selected.
        if (music != null) {
            metadata.addProperty("MusicId", music.mId);
            metadata.addProperty("MusicName", state.music.mName);
            metadata.addProperty("musicStartTime", state.positionMs);
            metadata.addProperty("lyricsShown", state.lyricsShown);
        }
        long exportTemplateId = state.exporter.templateId;
        String metadataJson = metadata.toString();
        return new ExportVideoUploadModel(exportTemplateId, null, absolutePath, elementPaths, metadataJson, 2, null);
    }

    public static String toJson(Object value) {
        return JsonUtils.toJson(value);
    }

    /**
     * Null equals only null; otherwise String.equals decides.
     */
    public static boolean stringEquals(String first, String second) {
        return first == null && second == null || first != null && first.equals(second);
    }

    @SuppressLint("CheckResult")
    public static void shareBySystem(String packageName, String className, FragmentActivity activity, ShareRequest request,
            ShareCallback callback) {
        Observable.fromCallable(() -> {
            ShareContent content = request.message;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setClassName(packageName, className);
            int shareType = request.shareType;
            if (shareType == 1) {
                content.validateTitle();
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, content.getTitleWithShareUrl(Integer.MAX_VALUE));
            } else {
                if (shareType != 3) {
                    throw new IllegalArgumentException(TextHelper.newBuilder("ShareHelper shareBySystem not support shareType: ")
                            .append(request.shareType).toString());
                }
                intent.setType("image/*");
                content.validateShareImage();
                // shareType 3 requires the content to be a ShareMessage; another ShareContent type
                // fails this cast inside the callable and goes to the error path.
                ShareMessage imageContent = (ShareMessage) content;
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageContent.shareImage.resolveLocalFile(imageContent.extraMap)));
            }
            return intent;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> showShareFragment(request.platform, activity, new ShareActivityLauncher(), null,
                        intent, 4096, (resultRequestCode, resultCode, data) -> {
                    if (resultCode == 4096 && callback != null) {
                        callback.onComplete();
                    }
                }), new ErrorConsumer(callback));
    }

    /**
     * A null list throws; the result is boxed.
     */
    public static Boolean isNotEmpty(List list) {
        return !list.isEmpty();
    }

    /**
     * Uses TaskInfo fields as an event record: length holds the item id, config the template mode,
     * path the category id, progress the type and state the position; reportFrameShow reads them
     * back under those meanings.
     */
    public static TaskInfo createAttachInfo(Object item, String categoryId, int type, int position) {
        TaskInfo event = new TaskInfo();
        if (item instanceof VideoModel) {
            VideoModel video = (VideoModel) item;
            event.length = video.videoId;
            // A video id of 0 or less falls back to the feed id.
            if (event.length <= 0L) {
                event.length = video.feedId;
            }
        } else if (item instanceof MvTemplate) {
            MvTemplate template = (MvTemplate) item;
            event.length = template.templateId;
            event.config = template.templateMode;
        } else if (item instanceof DiaryAlbumModel) {
            DiaryAlbumModel model = (DiaryAlbumModel) item;
            for (int i = 0; i < model.mAlbumModelList.size(); i++) {
                event.length = model.mAlbumModelList.get(i).videoId;
            }
        }
        event.path = categoryId;
        event.progress = type;
        event.state = position;
        TextHelper.newBuilder("attach: ").append(event.length).toString();
        return event;
    }

    /**
     * Releases in the order detector, head, matting; if one release throws, the later ones are
     * skipped. No argument may be null.
     */
    public static void releaseAll(FaceDetector detector, HeadSegmenter headSegmenter, MattingSegmenter mattingSegmenter) {
        detector.release();
        headSegmenter.release();
        mattingSegmenter.release();
    }

    /**
     * A null varargs array gives an empty list; otherwise a list presized to the item count
     * holding them in order. The element-by-element loop runs only if addAll throws.
     */
    public static <T> ArrayList<T> newArrayList(T... items) {
        if (items == null) {
            return new ArrayList<>();
        }
        ArrayList list = new ArrayList<>(items.length);
        try {
            list.addAll(Arrays.asList(items));
        } catch (Exception e) {
            for (T item : items) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Maps a watermark component type to text: "date" formats the current time with the
     * component's pattern in the app locale (an invalid pattern gives ""), "nickname" gives the
     * user name or the placeholder when logged out, "templateid" passes the static templateId to
     * TextHelper, "input" uses getWaterMarkText. Unknown types give ""; a null mType throws.
     */
    public static String getComponentText(WaterMarkInfo.ComponentsBean bean) {
        if (bean.mType.equals("date")) {
            try {
                Date date = new Date();
                return new SimpleDateFormat(bean.mDateFormat, LocaleUtils.getLocale()).format(date);
            } catch (Exception e) {
                return "";
            }
        }
        if (bean.mType.equals("nickname")) {
            return UserManager.InstanceHolder.instance.isLogin() ? UserManager.InstanceHolder.instance.getUser().getName()
                    : bean.mPlaceholder;
        }
        if (bean.mType.equals("templateid")) {
            return TextHelper.appendLongAndString(new StringBuilder(), templateId, "");
        }
        if (bean.mType.equals("input")) {
            return getWaterMarkText();
        }
        return "";
    }

    public static Drawable createButtonDrawable(int resId) {
        return new ButtonStateDrawable(app.diary.decor.AppUtils.getDrawable(resId), 0, 0, false);
    }

    /**
     * Two steps: a blocking POST for an upload token with 5 s connect and write timeouts, then an
     * asynchronous multipart POST of the file with 30 s connect and 500 s write timeouts whose
     * outcome goes to UploadResponseHandler. An empty token reports REQUEST_UPLOAD to callback and
     * stops before any upload.
     */
    public static void uploadFileToServer(@NonNull LogTask task, String filePath, String extension, UploadCallback callback) {
        File file = new File(filePath);
        String token = task.token;
        String did = task.did;
        String sid = task.sid;
        boolean empty = TextUtils.isEmpty(token);
        String uploadToken = "";
        // A task with a token but no sid skips the token request entirely, leaving uploadToken
        // empty and ending in the REQUEST_UPLOAD failure below.
        if (!empty && TextUtils.isEmpty(sid)) {
            MyLog.error("requestUploadToken", "has token but sid empty");
        } else {
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("sid", sid);
            formBuilder.add("fileExtend", extension);
            formBuilder.add("bizType", String.valueOf(4));
            if (!TextUtils.isEmpty(did)) {
                formBuilder.add("did", did);
            }
            if (!TextUtils.isEmpty(token)) {
                formBuilder.add("token", token);
            }
            Request.Builder tokenRequestBuilder = new Request.Builder();
            tokenRequestBuilder.url(RequestConfig.pointAt("https://upload.example/rest/log/sdk/file/token"));
            tokenRequestBuilder.method("POST", formBuilder.build());
            Request tokenRequest = tokenRequestBuilder.build();
            OkHttpClient.Builder tokenClientBuilder = new OkHttpClient.Builder();
            tokenClientBuilder.connectTimeout(5L, TimeUnit.SECONDS);
            tokenClientBuilder.writeTimeout(5L, TimeUnit.SECONDS);
            OkHttpClient tokenClient = tokenClientBuilder.build();
            try {
                Response response = tokenClient.newCall(tokenRequest).execute();
                if (response.isSuccessful()) {
                    try {
                        // body().string() reads and closes the successful response; the
                        // unsuccessful one is closed explicitly in the else branch.
                        JSONObject object = new JSONObject(response.body().string());
                        // Anything other than result 1, including a missing field that defaults to
                        // -1, leaves uploadToken empty.
                        if (object.optInt("result", -1) == 1) {
                            uploadToken = object.optString("uploadToken");
                        }
                    } catch (JSONException e) {
                        MyLog.error(e);
                    }
                } else {
                    MyLog.error("requestUploadToken", "response: " + response.code() + response.message());
                    response.close();
                }
            } catch (IOException e) {
                MyLog.error(e);
            }
        }
        if (TextUtils.isEmpty(uploadToken)) {
            if (callback != null) {
                callback.onFailure(UploadErrorCode.REQUEST_UPLOAD.code, "error when requestUploadToken.");
            }
            return;
        }
        File uploadFile = new File(filePath);
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // sid, sys, mod, appver, uploadToken and the file are always sent; token, did, uid and
        // extraInfo only when non-empty.
        bodyBuilder.addFormDataPart("sid", task.sid);
        bodyBuilder.addFormDataPart("sys", task.sys);
        bodyBuilder.addFormDataPart("mod", task.mod);
        bodyBuilder.addFormDataPart("appver", task.appVersion);
        bodyBuilder.addFormDataPart("uploadToken", uploadToken);
        String name = uploadFile.getName();
        MediaType mediaType = MediaType.parse("application/octet-stream");
        bodyBuilder.addPart(MultipartBody.Part.createFormData("file", name, new ProgressFileBody(mediaType, uploadFile, callback)));
        if (!TextUtils.isEmpty(task.token)) {
            bodyBuilder.addFormDataPart("token", task.token);
        }
        if (!TextUtils.isEmpty(task.did)) {
            bodyBuilder.addFormDataPart("did", task.did);
        }
        if (!TextUtils.isEmpty(task.uid)) {
            bodyBuilder.addFormDataPart("uid", task.uid);
        }
        if (!TextUtils.isEmpty(task.extraInfo)) {
            bodyBuilder.addFormDataPart("extraInfo", task.extraInfo);
        }
        MultipartBody body = bodyBuilder.build();
        if (body == null) {
            if (callback != null) {
                callback.onFailure(UploadErrorCode.REQUEST_UPLOAD.code, "error when build request.");
            }
            return;
        }
        Request request = null;
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(RequestConfig.pointAt("https://upload.example/rest/log/sdk/file/upload"));
            requestBuilder.method("POST", body);
            // Content-MD5 is the Base64 of the raw MD5 digest bytes from ZipUtils.fileMd5; NO_WRAP
            // keeps a trailing newline out of the header value.
            String md5 = Base64.encodeToString(ZipUtils.fileMd5(filePath), Base64.NO_WRAP);
            requestBuilder.addHeader("Content-MD5", md5);
            String fileType = "." + extension;
            requestBuilder.addHeader("file-type", fileType);
            String originName = file.getName();
            requestBuilder.addHeader("origin-name", originName);
            request = requestBuilder.build();
        } catch (NoSuchAlgorithmException e) {
            MyLog.error(e);
            if (callback != null) {
                callback.onFailure(-1, "error when get file md5");
            }
        } catch (IOException e) {
            MyLog.error(e);
            if (callback != null) {
                callback.onFailure(-2, "error when get file md5");
            }
            return;
        }
        if (request == null) {
            if (callback != null) {
                callback.onFailure(-2, "error request is null");
            }
            return;
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // The interceptor is added only to this upload client; the token request above uses a
        // plain client.
        clientBuilder.addInterceptor(new UploadHeaderInterceptor(task));
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(500L, TimeUnit.SECONDS);
        clientBuilder.build().newCall(request).enqueue(new UploadResponseHandler(callback, uploadToken));
    }

    /**
     * Cuts text longer than maxLength to maxLength characters ending in "...": "abcdefgh" with 6
     * gives "abc...". Null, empty text or a non-positive maxLength returns text unchanged; a
     * maxLength of 1 or 2 gives a negative end index and substring throws.
     */
    public static String truncateText(String text, int maxLength) {
        if (!isEmptyText(text) && maxLength > 0 && text.length() > maxLength) {
            if (isEmptyText("...")) {
                text = text.substring(0, maxLength);
            } else {
                text = text.substring(0, maxLength - 3) + "...";
            }
        }
        return text;
    }

    /**
     * True only when the rect starts at x 0 and ends exactly at the screen width; top and bottom
     * are ignored, and null gives false.
     */
    public static boolean isFullWidthRect(Rect rect) {
        if (rect == null) {
            return false;
        }
        return rect.left == 0 && rect.right == app.diary.decor.AppUtils.getScreenWidth();
    }

    /**
     * Logs an "obiwan" event whose value is a JSON object of taskId and serverLinkIp, plus
     * retryTimes as a string only when it is 0 or more, so -1 leaves it out.
     */
    public static void reportObiwanTask(String action, String taskId, String ip, int retryTimes) {
        Map<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        param.put("serverLinkIp", ip);
        if (retryTimes >= 0) {
            param.put("retryTimes", String.valueOf(retryTimes));
        }
        ShareKit.ShareKitGlobal.appEnvironment.getStatManager().logEvent("obiwan", action, new JSONObject(param).toString());
    }

    /**
     * Linear interpolation: fraction 0 gives start, 1 gives end, and 0.25 between 10 and 20 gives
     * 12.5. fraction is cast to float and not clamped, so 2 gives 30.
     */
    public static float lerp(float start, float end, double fraction) {
        return (end - start) * (float) fraction + start;
    }

    @NonNull
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
