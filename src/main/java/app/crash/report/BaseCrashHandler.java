/*
 * Collects side files for a crash into a dump directory, and hands saved dumps to a subclass for
 * reporting. Each output method builds a file name from FILE_NAME_BASE, an optional "-index"
 * suffix and an extension. It writes only when mDumpDir is set and exists, and outputCommonMessage
 * runs these methods in a fixed order. Lifecycle, client log, bitmap and screenshot content comes
 * from the collector held by CrashEnvironment, while the .map and .smap files copy this process's
 * memory maps from /proc. uploadRemainingExceptions passes leftover .dump files to reportException
 * with a latch, and callCustomCallback runs the configured callback on a one-shot executor bounded
 * by a timeout.
 */
package app.crash.report;

import app.util2.ProcessUtils;
import app.diary.decor.AppUtils;
import app.crash2.CrashCore;
import app.crash2.CrashSdk;
import app.crash2.CrashType;

import android.os.Build;
import android.util.Log;

import com.kwai.breakpad.AnrHandler;
import com.kwai.breakpad.message.ExceptionMessage;

import androidx.annotation.NonNull;

import com.google.common.collect.ImmutableSet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class BaseCrashHandler {

    /**
     * uploadRemainingExceptions reports leftover dumps only when their count is strictly greater
     * than this, so with 2 at least three .dump files are needed.
     */
    public static final int REAL_TIME_UPLOAD_THRESHOLD = 2;

    /**
     * Seconds callCustomCallback waits for the callback executor to terminate before cancelling
     * the task.
     */
    public static final int EXCEPTION_HANDLE_TIMEOUT = 3;
    public static final String TAG = "ExceptionHandler";
    public static final String CLICK_BEGIN = "------  Click Begin ------\n";
    public static final String LIFE_CYCLE_BEGIN = "------  Life Cycle Begin ------\n";
    public static final ImmutableSet<String> LIBRARYS = ImmutableSet.of(
            "c++_shared",
            "kscutils",
            "native-crash-handler");
    /**
     * Generated once when the class loads, so every side file written by these methods in this
     * process shares one base name, and a crash's files can be matched by prefix.
     */
    public static final String FILE_NAME_BASE = UUID.randomUUID().toString();
    /**
     * /proc/self always resolves to the process that reads it, so this captures the crashing
     * process's own mappings.
     */
    public static final File MAPPING_FILE = new File("/proc/self/maps");
    public static final File S_MAPPING_FILE = new File("/proc/self/smaps");

    /**
     * Target directory for all side files; when it is null or absent, each output method returns
     * without writing.
     */
    public File mDumpDir;

    /**
     * Created lazily by callCustomCallback and reset to null after each use, because a shut-down
     * executor rejects new tasks.
     */
    public static ExecutorService callbackExecutor;

    public ExceptionUploader mUploader;
    /**
     * Set only by initBackupDir once the directory exists or was created; while null,
     * backupLogFiles does nothing.
     */
    public static File sBackupDir;

    /**
     * If mkdirs fails, sBackupDir keeps its previous value and only an error is logged.
     */
    public static void initBackupDir(File backupDir) {
        if (backupDir.exists()) {
            sBackupDir = backupDir;
            return;
        }

        if (!backupDir.mkdirs()) {
            Log.e(TAG, "Backup dir create failed, write permission is needed!!");
        } else {
            sBackupDir = backupDir;
        }
    }

    public void backupLogFiles(File deleteFile) {
        if (sBackupDir == null) {
            return;
        }

        // The copied directory is two levels above deleteFile, e.g. for logs/crash/a.dump it is
        // logs; an IOException from the copy is printed and swallowed.
        File appLogDir = deleteFile.getParentFile().getParentFile();
        try {
            AppUtils.copyDirectory(appLogDir, sBackupDir);
            appLogDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报给定的dump文件
     */
    public abstract void reportException(@NonNull File[] dumpFiles, @NonNull CountDownLatch awaiter);

    public File mDumpFile;
    public File mMessageFile;
    public File mLogFile;

    public final ExceptionUploader getUploader() {
        return mUploader;
    }

    public final void setUploader(ExceptionUploader uploader) {
        mUploader = uploader;
    }

    private void outputActivityHistoryToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        // A negative index gives no suffix: index -1 yields FILE_NAME_BASE.act, and index 2 yields
        // FILE_NAME_BASE-2.act.
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".act");
        ((CrashCore.CrashInfoCollector) CrashEnvironment.Holder.INSTANCE.collector).writeLifeCycleLog(file);
    }

    private void outputMappingToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".map");
        try {
            // A read or write failure is printed and skipped, so outputCommonMessage still runs
            // its later steps.
            String content = AppUtils.readFileToString(MAPPING_FILE);
            AppUtils.writeStringToFile(file, content, Charset.defaultCharset(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as outputMappingToFile but copies the per-mapping memory statistics into a .smap file.
     */
    private void outputMappingStatToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".smap");
        try {
            String content = AppUtils.readFileToString(S_MAPPING_FILE);
            AppUtils.writeStringToFile(file, content, Charset.defaultCharset(), false);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The .clog content is produced by the collector's onAfterUpload hook given the target file,
     * not written here.
     */
    private void outputClientLogToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".clog");

        ((CrashCore.CrashInfoCollector) CrashEnvironment.Holder.INSTANCE.collector).onAfterUpload(file);
    }

    /**
     * The .bitmap content comes from the collector's onBeforeUpload hook.
     */
    private void outputBitmapInfoToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".bitmap");

        ((CrashCore.CrashInfoCollector) CrashEnvironment.Holder.INSTANCE.collector).onBeforeUpload(file);
    }

    private void outputScreenshotToFile(int index) {
        if (mDumpDir == null) {
            return;
        }
        if (!mDumpDir.exists()) {
            return;
        }
        String suffix = (index < 0 ? "" : "-" + index);
        File file = new File(mDumpDir, FILE_NAME_BASE + suffix + ".jpg");

        ((CrashCore.CrashInfoCollector) CrashEnvironment.Holder.INSTANCE.collector).addScreenshot(file);
    }

    /**
     * Each step checks mDumpDir itself, so a missing directory turns the whole call into a no-op.
     */
    public final void outputCommonMessage(int index) {
        outputActivityHistoryToFile(index);

        outputMappingToFile(index);

        outputMappingStatToFile(index);

        outputClientLogToFile(index);

        outputBitmapInfoToFile(index);

        // Screenshots are skipped for ANR handlers and on devices below Android 5.0.
        if (!(this instanceof AnrHandler) && ProcessUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            outputScreenshotToFile(index);
        }
    }

    /**
     * -1 selects file names without an index suffix.
     */
    public final void outputCommonMessage() {
        outputCommonMessage(-1);
    }

    /**
     * Unlike the output methods, this does not check mDumpDir, so it must be set before the call.
     */
    public void uploadRemainingExceptions() {
        // 在发送前执行一次上传命令,之前产生的但是还没来得及发送的也上传
        File[] lastTimeDumpFiles = mDumpDir.listFiles((dir, name) -> name.endsWith(".dump"));
        // listFiles returns null when the directory is absent or cannot be read, and then nothing
        // is reported.
        if (lastTimeDumpFiles != null) {
            if (lastTimeDumpFiles.length > REAL_TIME_UPLOAD_THRESHOLD) {
                // The latch gets one count per file, but the wait is capped at one second, so the
                // caller continues even if not every report has counted down.
                final CountDownLatch awaiter = new CountDownLatch(lastTimeDumpFiles.length);
                reportException(lastTimeDumpFiles, awaiter);
                try {
                    awaiter.await(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void invokeCustomCallback(CallbackResult result, CrashType type) {
        CrashSdk.config.onInvoke();
        throw null;
    }

    /**
     * Does nothing when CrashSdk.config is null. Calling shutdown right after submit lets
     * awaitTermination wait only for this task, up to EXCEPTION_HANDLE_TIMEOUT seconds; a task
     * still running is then cancelled with interruption.
     */
    public static void callCustomCallback(ExceptionMessage message, CrashType type) {
        if (CrashSdk.config != null) {
            CallbackResult result = new CallbackResult();
            if (callbackExecutor == null) {
                callbackExecutor = Executors.newSingleThreadExecutor();
            }
            Future<?> future = callbackExecutor.submit(() -> invokeCustomCallback(result, type));
            callbackExecutor.shutdown();
            // 加了一个超时处理
            try {
                if (!callbackExecutor.awaitTermination(EXCEPTION_HANDLE_TIMEOUT, TimeUnit.SECONDS)) {
                    Log.e(TAG, "callback task timeout, will terminate it!!!");
                    // 超时后中断线程，想要子线程响应中断，多数情况下是要主动加入InterruptedException异常处理
                    if (!future.isDone()) {
                        // timeout，主动cancel一次
                        future.cancel(true);
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                callbackExecutor.shutdown();
                // Cleared so the next call builds a fresh executor.
                callbackExecutor = null;
            }

            // Stores whatever text the result holds at this point, including after a timeout.
            message.mCustomMsg = result.toString();
        }
    }

}
