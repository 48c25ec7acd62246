/*
 * Sets up the app at startup and supplies helpers used along the way. readChannel reads a channel
 * label from the bundled "channel.mf" asset on the IO scheduler. On the main thread it stores the
 * label in preferences, posts it on EventBus and may set it as a Firebase user property. initApp
 * runs only in the main process: it loads the config store, requests cold-start data, schedules
 * uploads, adjusts first-run preference flags and queues resource preparation on the IO scheduler.
 * The rest are standalone utilities: building crash-log directories under the app data directory,
 * building US-locale date formats, and reading and writing Gson JsonElement trees.
 */
package app.setup;

import app.cache.media.AssetUtils;
import app.cache2.AppPrefs;
import app.cache4.AppGlobals;
import app.cache4.ProcessChecker;
import app.crash.log.ApmLogger;
import app.crash2.CrashFileAction;
import app.crash2.CrashType;
import app.diary.decor.AppUtils;
import app.api.service.ApiServices;
import app.feed.template.ConfigStore;
import app.launch.LabelHolder;
import app.model.ColdStartHandler;
import app.model.PrepareResourcesTask;
import app.network.retrofit.SchedulerProvider;
import app.res.AppContext;
import app.res.AppSettings;
import app.text2.TextHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Streams;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.kwai.mv.upload.UploadTaskHelper;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.single.SingleFromCallable;

public class AppBootstrap {

    /**
     * Nothing in this class assigns the flag except setChannelReady, so it stays false until some
     * caller sets it; it is public and can also be written directly.
     */
    public static boolean channelReady;

    public static void setChannelReady(boolean value) {
        AppBootstrap.channelReady = value;
    }

    @SuppressLint("CheckResult")
    public static void readChannel() {
        // The asset read happens inside the callable, so with subscribeOn below it runs on the IO
        // scheduler rather than the caller's thread.
        Callable<String> callable = () -> AssetUtils.readText("channel.mf");
        ObjectHelper.requireNonNull(callable, "callable is null");
        // observeOn moves the result to the main scheduler, so the preference write, EventBus post
        // and Firebase call run there. A read failure goes only to the error consumer, which logs
        // under tag "channel" and stores nothing.
        AppGlobals.wrapSingle(new SingleFromCallable<>(callable))
                .subscribeOn(SchedulerProvider.ioScheduler)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(channel -> {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background.
                    AppPrefs.prefs.edit().putString("AppChannel", channel).apply();
                    EventBus.getDefault().post(new LabelHolder(channel));
                    String logMessage = "read channel " + channel;
                    // The property is set for a non-empty channel unless it contains "test", or
                    // contains both "google" and "play", ignoring case. For example, "GooglePlay"
                    // and "beta_test" are skipped, but "google_ads" is set.
                    if (!TextUtils.isEmpty(channel) && (!channel.toLowerCase().contains("google") || !channel.toLowerCase().contains("play"))
                            && !channel.toLowerCase().contains("test")) {
                        FirebaseAnalytics.getInstance(AppContext.get()).setUserProperty("CHANNEL", channel);
                    }
                }, e -> Log.e("channel", "read channel fail", e));
    }

    /**
     * Returns true only if the stored channel contains both "google" and "play", ignoring case.
     * "Google_Play_store" gives true; "google" alone, null or empty gives false.
     */
    public static boolean isGooglePlayChannel() {
        String channel = AppPrefs.getAppChannel();
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        return channel.toLowerCase().contains("google") && channel.toLowerCase().contains("play");
    }

    public static boolean isChannelReady() {
        return channelReady;
    }

    @SuppressLint("CheckResult")
    public static void postStartupEvent() {
        // No scheduler is applied here, so the handler runs on whatever thread the service's
        // stream delivers on.
        ApiServices
                .getMasterApiService()
                .getColdStart()
                .subscribe(new ColdStartHandler());
    }

    /**
     * Builds <app data dir>/<rootDirName, or "exception" when rootDirName is null or
     * empty>/<crashType.dirName>/<crashFileAction.value>. A failure to create a directory is
     * reported to ApmLogger and does not stop the method, so the returned File may not exist.
     */
    public static File createLogDir(CrashType crashType, CrashFileAction crashFileAction, Application application, String rootDirName) {
        File file = new File(getAppDataDir(application), TextUtils.isEmpty(rootDirName) ? "exception" : rootDirName);
        if (!file.exists()) {
            // mkdir creates only this last level, so it depends on the app data directory already
            // existing. If creation fails, the report records the parent's state to show why.
            file.mkdir();
            if (!file.isDirectory()) {
                File parentFile = file.getParentFile();
                if (parentFile == null) {
                    ApmLogger.InstanceHolder.INSTANCE.report("mkdir_error", TextHelper.newBuilder("Failed to create dir ").append(file.getPath()).append(". Parent file is null.").toString());
                } else {
                    ApmLogger apmLogger = ApmLogger.InstanceHolder.INSTANCE;
                    StringBuilder message = TextHelper.newBuilder("Failed to create dir ").append(file.getPath()).append(". parent file is a dir ");
                    message.append(parentFile.isDirectory()).append(", a file ").append(parentFile.isFile()).append(", exists ");
                    message.append(parentFile.exists()).append(", readable ").append(parentFile.canRead()).append(", writable ");
                    message.append(parentFile.canWrite());
                    apmLogger.report("mkdir_error", message.toString());
                }
            }
        }
        // The relative path has two levels, so mkdirs creates both if missing. For example, a null
        // rootDirName, dirName "a" and value "b" give <data dir>/exception/a/b.
        File logDir = new File(file, crashType.dirName + "/" + crashFileAction.value);
        if (!logDir.exists()) {
            if (logDir.mkdirs()) {
                TextHelper.newBuilder("dir ").append(logDir.getPath()).append(" is created!").toString();
            } else {
                ApmLogger.InstanceHolder.INSTANCE.report("apm_logger", TextHelper.newBuilder("dir:").append(logDir.getPath()).append(" crate failed!").toString());
            }
        }
        return logDir;
    }

    /**
     * Maps DateFormat style constants to fixed US patterns, which are joined with a space. The
     * date style is checked first; any value other than FULL, LONG, MEDIUM or SHORT throws
     * IllegalArgumentException. For example, (MEDIUM, SHORT) gives "MMM d, yyyy h:mm a".
     */
    public static DateFormat createDateFormat(int dateStyle, int timeStyle) {
        String timePattern;
        String datePattern = "";
        switch (dateStyle) {
            case DateFormat.FULL: {
                datePattern = "EEEE, MMMM d, yyyy";
                break;
            }
            case DateFormat.LONG: {
                datePattern = "MMMM d, yyyy";
                break;
            }
            case DateFormat.MEDIUM: {
                datePattern = "MMM d, yyyy";
                break;
            }
            case DateFormat.SHORT: {
                datePattern = "M/d/yy";
                break;
            }
            default: {
                throw new IllegalArgumentException(TextHelper.concatIntPlain("Unknown DateFormat style: ", dateStyle));
            }
        }
        switch (timeStyle) {
            default: {
                throw new IllegalArgumentException(TextHelper.concatIntPlain("Unknown DateFormat style: ", timeStyle));
            }
            case DateFormat.SHORT: {
                timePattern = "h:mm a";
                break;
            }
            case DateFormat.MEDIUM: {
                timePattern = "h:mm:ss a";
                break;
            }
            // FULL and LONG share the same time pattern, which includes the zone.
            case DateFormat.FULL: 
            case DateFormat.LONG: {
                timePattern = "h:mm:ss a z";
            }
        }
        // Locale.US fixes the month names and AM/PM markers whatever the device locale is.
        return new SimpleDateFormat(new StringBuilder().append(datePattern).append(" ").append(timePattern).toString(), Locale.US);
    }

    public static File getAppDataDir(Application application) {
        File file;
        // Application.getDataDir exists only from API 24 (N); below that, the path is built from
        // the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            file = application.getDataDir();
        } else {
            file = null;
        }
        if (file == null) {
            String packageName = application.getPackageName();
            // This is normally /data/data/<package>. If it does not exist, the literal /data/data/
            // path is used without a further check, so the result may still not exist.
            file = new File(Environment.getDataDirectory().getPath() + "/data/" + packageName);
            if (!file.exists()) {
                file = new File(TextHelper.joinStrings("/data/data/", packageName));
            }
        }
        return file;
    }

    /**
     * peek forces the first token to be read, so an EOF before any token means empty input and
     * yields JsonNull. An EOF after that becomes JsonSyntaxException. Number and malformed-JSON
     * errors also become JsonSyntaxException, and any other IOException becomes JsonIOException.
     * EOFException and MalformedJsonException are subclasses of IOException, so they must be
     * caught before it.
     */
    public static JsonElement parseJsonElement(JsonReader jsonReader) {
        // stays true until the first token is seen, so an EOF before it means an empty document
        boolean emptyDocument = true;
        try {
            jsonReader.peek();
            emptyDocument = false;
            return TypeAdapters.JSON_ELEMENT.read(jsonReader);
        }
        catch (EOFException e) {
            if (!emptyDocument) {
                throw new JsonSyntaxException(e);
            }
            return JsonNull.INSTANCE;
        }
        catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
        catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        }
        catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public static void initApp() {
        // Processes other than the main one skip all of the startup work.
        if (ProcessChecker.isMainProcess()) {
            ConfigStore.Holder.instance.load();
            postStartupEvent();
            try {
                // A failure to schedule uploads is printed and does not stop the steps after it.
                UploadTaskHelper.INSTANCE.scheduleUploads();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag defaults to true when the preference has never been written.
            AppUtils.enabledFlag = AppPrefs.prefs.getBoolean("ShowRandomText", true);
            // On first run, when getInstallVersion reports a negative value, the current version
            // is recorded as the install version.
            if (AppPrefs.getInstallVersion() < 0) {
                AppPrefs.prefs.edit().putInt("InstallVersion", AppSettings.version).apply();
            }
            int installVersion = AppPrefs.getInstallVersion();
            int appVersion = AppSettings.version;
            // The block runs if the flag is on, or if the install version equals the current
            // version (or is still negative) and the current version is 151 or higher. For
            // example, with the flag off, install 151 and app 151 pass, but install 150 and app
            // 151 do not.
            if (AppUtils.enabledFlag || ((installVersion < 0 || installVersion == appVersion) && appVersion >= 151)) {
                // FirstInitChecked defaults to true and is cleared here, so
                // setLastChooseUpload(true) happens only the first time the condition holds.
                if (AppPrefs.prefs.getBoolean("FirstInitChecked", true)) {
                    AppPrefs.prefs.edit().putBoolean("FirstInitChecked", false).apply();
                    AppPrefs.setLastChooseUpload(true);
                }
            }

            // scheduleDirect runs the task on the IO scheduler, so initApp returns without waiting
            // for it.
            SchedulerProvider.ioScheduler.scheduleDirect(new PrepareResourcesTask());
        }
    }

    public static void writeJsonElement(JsonElement jsonElement, JsonWriter jsonWriter) throws IOException {
        // Writes through Gson's own JsonElement adapter; any IOException from the writer reaches
        // the caller.
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    public static Writer toWriter(Appendable appendable) {
        // Gson returns the appendable itself when it is already a Writer, and otherwise wraps it.
        return Streams.writerForAppendable(appendable);
    }
}
