/*
 * Initializes the editor SDK's native layer once per process and offers a video-duration probe
 * plus a logger that forwards SDK messages to LogManager. Loading the class runs initialize with
 * the application context. The initialized flag is set only after initJni succeeds, so a failed
 * attempt leaves it false and a later call tries again. Failures are printed and reported to Bugly
 * rather than thrown.
 */
package app.cache2;

import app.res.AppContext;
import app.cache4.SafeLibraryLoader;
import app.uploader.LogManager;

import android.content.Context;

import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.logger.EditorSdkDebugLogger;
import com.kwai.video.editorsdk2.logger.EditorSdkLogger;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.annotation.NonNull;

public final class EditorSdkHelper
{
    /**
     * True only after a successful initJni; it is read and written under the lock below.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    static
    {
        initialize(AppContext.getApplication());
    }

    /**
     * Locked both on the class and on the flag, so concurrent callers run one at a time and return
     * early once the flag is set.
     */
    public static synchronized void initialize(@NonNull Context context)
    {
        synchronized (initialized)
        {
            if (initialized.get())
            {
                return;
            }
            try
            {
                EditorSdk2.ResourcePathConfig resourcePathConfig =
                        new EditorSdk2.ResourcePathConfig();

                // The model directory is taken from the application, not from the passed context,
                // and sits inside the app-private "ycnn_landmark" directory.
                File ycnnLandMarkDir = new File(AppContext.getApplication()
                        .getDir("ycnn_landmark", Context.MODE_PRIVATE), "ycnn_landmark");

                resourcePathConfig.ylabModelDir = ycnnLandMarkDir.getAbsolutePath();

                // Native libraries are loaded through SafeLibraryLoader.loadLibrary rather than
                // the default loader.
                EditorSdk2Utils.initJni(context, SafeLibraryLoader::loadLibrary, resourcePathConfig);

                initialized.set(true);
                // The debug logger is installed only on success and after the flag is set; if
                // initJni throws, neither happens.
                EditorSdkLogger.setDebugLogger(new DebugLogger());
            } catch (Throwable t)
            {
                t.printStackTrace();
                // Reporting to the crash service is wrapped on its own, so a failure there still
                // reaches the BuglyLog line and never escapes.
                try
                {
                    CrashReport.postCatchedException(t);
                } catch (Throwable tt)
                {
                    tt.printStackTrace();
                }
                BuglyLog.e("EditSdkUtils", "initializeSDKIfNeeded", t);
            }
        }
    }

    public static long getVideoDurationMillis(String videoPath)
    {
        try
        {
            EditorSdk2.ProbedFile file = EditorSdk2Utils.openFile(videoPath);

            // The duration is taken as seconds and converted to milliseconds with its fractional
            // part kept. For example, 12.7 becomes 12700 ms. Any exception yields 0, the same as a
            // zero-length result.
            return (long) (file.duration * TimeUnit.SECONDS.toMillis(1));
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Maps SDK log calls to LogManager records tagged "EditSDK". Verbose and debug are dropped,
     * info uses level 4, warning uses level 8, and error goes through the record's error method. A
     * non-null throwable produces a second record carrying only its message.
     */
    public static final class DebugLogger implements EditorSdkDebugLogger
    {
        @Override
        public void v(String tag, String message, Throwable throwable)
        {
        }

        @Override
        public void d(String tag, String message, Throwable throwable)
        {
        }

        @Override
        public void i(String tag, String message, Throwable throwable)
        {
            LogManager.LogRecord entry = LogManager.createLog("EditSDK");
            entry.level = 4;
            entry.message = message;
            entry.tag = tag;
            LogManager.log(entry);
            if (throwable != null)
            {
                entry = LogManager.createLog("EditSDK");
                entry.level = 4;
                entry.message = throwable.getMessage();
                entry.tag = tag;
                LogManager.log(entry);
            }
        }

        @Override
        public void w(String tag, String message, Throwable throwable)
        {
            LogManager.LogRecord entry = LogManager.createLog("EditSDK");
            entry.level = 8;
            entry.message = message;
            entry.tag = tag;
            LogManager.log(entry);
            if (throwable != null)
            {
                entry = LogManager.createLog("EditSDK");
                entry.level = 8;
                entry.message = throwable.getMessage();
                entry.tag = tag;
                LogManager.log(entry);
            }
        }

        @Override
        public void e(String tag, String message, Throwable throwable)
        {
            // Unlike i and w, no level is set and LogManager.log is not called here; each record
            // is handed to its own error method.
            LogManager.LogRecord entry = LogManager.createLog("EditSDK");
            entry.error(tag, message);
            if (throwable != null)
            {
                entry = LogManager.createLog("EditSDK");
                entry.error(tag, throwable.getMessage());
            }
        }
    }
}
