/*
 * Sets up log capture and on-demand log upload and serves as the entry point for both. init must
 * run first: it stores the application context and UploadParams in static fields that uploadLog
 * checks. It also wires the config service callback into ConfigHandler, starts the dispatcher
 * thread and applies the storage limits. uploadLog allows one upload at a time, tracked through
 * uploadTask. It builds the upload request on UploadExecutor's thread and relays the results to
 * the caller's listener on the main thread through mainHandler. The log methods wrap messages in
 * LogRecord objects and pass them to LogDispatcher.
 */
package app.uploader;

import app.common.AppUtils;
import app.text2.TextHelper;
import app.tracer.LogConfig;
import app.tracer.LogcatTracer;
import app.tracer.MyLog;
import app.tracer.task.LogTask;
import app.tracer.upload.UploadErrorCode;
import app.uploader.exec.UploadExecutor;
import app.uploader.internal.LogDispatcher;
import app.uploader.internal.TaskReceiver;
import app.uploader.internal.UploadTaskManager;
import app.uploader.net.NetConfig;
import app.uploader.util.DeviceInfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.platform.core.InitParams;
import com.app.platform.core.ShareKit.ShareKitGlobal.AppEnvironment;
import com.app.platform.core.service.ConfigListener;
import com.app.platform.core.service.ConfigService;
import com.kwai.logger.internal.LogService;
import com.kwai.logger.model.ObiwanConfig;

import java.util.concurrent.Future;

import androidx.annotation.NonNull;

public final class LogManager {

    /**
     * Bound to the main looper, so everything the post helpers send reaches listeners on the main
     * thread. A message with what 3 reports arg1 as a failure code, with an empty message, to the
     * UploadListener in obj.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    break;
                case 3:
                    UploadListener listener = (UploadListener) msg.obj;
                    if (listener != null) {
                        listener.onFailure(msg.arg1, "");
                    }
                    break;
            }
        }
    };

    /**
     * The most recently submitted upload. uploadLog reads it to reject a new upload while this one
     * is still running.
     */
    public static volatile Future<?> uploadTask;
    public static UploadParams params;
    public static Context appContext;
    public static LogConfig logConfig;

    /**
     * Both arguments must be non-null. The dispatcher thread is created only once, and the config
     * listener and the upload listener in UploadTaskManager are added once per application.
     */
    public static void init(@NonNull Context context, @NonNull UploadParams config) {
        AppUtils.checkNotNull(config, "config should not be null!");
        AppUtils.checkNotNull(context, "context should not be null!");

        // Method reference to the singleton's handleTasks; applyConfig passes the tasks from each
        // config message to it.
        TaskReceiver callback = UploadTaskManager.Holder.INSTANCE::handleTasks;
        TextHelper.concat3Strings("obiwan", "2.0.6",
                ((InitParams) AppEnvironment.getInitParams()).tag);
        // 注册 "obiwan" 配置的回调，收到配置后交给 ConfigHandler 处理
        ConfigService configService = (ConfigService) AppEnvironment.getServices();
        ConfigListener configCallback = value -> ConfigHandler.applyConfig(callback, value);
        // appContext is null before the first call, so the first init always counts as first. A
        // later call with the same application context skips the repeated registrations.
        boolean firstInit = appContext != context.getApplicationContext();
        if (firstInit) {
            configService.registerListener("obiwan", configCallback);
        }

        // Assigned only after the comparison above, so that comparison sees the previous value.
        appContext = context.getApplicationContext();
        params = config;

        LogDispatcher.context = appContext;
        LogDispatcher.params = params;
        if (LogDispatcher.handler == null) {
            HandlerThread thread = new HandlerThread("log-manager", 10);
            thread.start();
            LogDispatcher.handler = new Handler(thread.getLooper());
        }
        // Unlike the handler, the tracer is rebuilt on every init from the current params.
        LogDispatcher.tracer = new LogcatTracer(LogDispatcher.params.logMask, LogDispatcher.params.enabled,
                LogDispatcher.params.appName);
        LogService.bindLogService(LogDispatcher.context, LogDispatcher.params.channel, LogDispatcher.params.appName,
                LogDispatcher.params.logMask, LogDispatcher.serviceListener);
        if (firstInit) {
            UploadTaskManager.Holder.INSTANCE.listeners.add(LogManager::upload);
        }

        // mkdirs also creates missing parent directories, so later log writes have a folder.
        logConfig = AppUtils.getLogContext(config.channel, config.appName, config.logMask).logConfig;
        if (!logConfig.rootFolder.exists()) {
            logConfig.rootFolder.mkdirs();
        }

        LogConfig logConfig = AppUtils.getLogContext(config.channel, config.appName, config.logMask).logConfig;
        logConfig.levelMask = 63;

        // 保存天数换算为毫秒
        logConfig.maxAgeMillis = (long) config.keepDays * 24 * 60 * 60 * 1000;
        logConfig.maxFileCount = config.maxFileCount;
        logConfig.maxFileSize = config.maxFileSize;
        MyLog.init2(logConfig);

        NetConfig netConfig = NetConfig.Holder.INSTANCE;
        netConfig.productName = AppEnvironment.getCommonParams().getProductName();
        // A method reference, so NetConfig reads the debug flag each time it asks rather than
        // keeping a snapshot from init.
        netConfig.debugProvider = config::isDebugMode;
    }

    /**
     * A null listener is ignored. The callback is posted, so this returns before onFailure runs on
     * the main thread.
     */
    public static void postFailure(UploadListener listener, int errCode, String errMsg) {
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            listener.onFailure(errCode, errMsg);
        });

    }

    /**
     * 异步上传 指定taskId的文件
     */
    public static void upload(@NonNull ObiwanConfig.TaskInfo task) {
        //action中的 Task
        log(Log.VERBOSE, TextHelper.newBuilder("upload taks:").append(task.taskId).toString(), "KwaiLog");
        //计数器
        UploadTaskManager.Holder.INSTANCE.increment();
        //上传
        LoggingUploadListener listener = new LoggingUploadListener() {
            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                // Both outcomes decrement, which balances the increment made before the upload.
                // This also holds when uploadLog rejects the call as busy, because it calls
                // onFailure directly.
                UploadTaskManager.Holder.INSTANCE.decrement();
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                UploadTaskManager.Holder.INSTANCE.decrement();
            }
        };
        // The task's taskId is passed as the filename argument and its extraInfo as the userId
        // argument.
        uploadLog(task.taskId, task.extraInfo, listener);
    }

    public static void postSuccess(UploadListener listener) {
        if (listener != null) {
            mainHandler.post(listener::onSuccess);
        }

    }

    /**
     * The two values go through in the order received; the relay below calls this with progress
     * first, then max.
     */
    public static void postProgress(UploadListener listener, long total, long cur) {
        if (listener != null) {
            mainHandler.post(() -> listener.onProgress(total, cur));
        }
    }

    /**
     * 异步上传指定名字的日志文件
     */
    public static synchronized void uploadLog(final String filename, final String userId,
                                              final UploadListener listener) {
        //当上一次日志上传仍未结束 且 未停止时，在这里直接返回FREQUENCE_EXCEED
        //所以上传前，只需要判断本次任务的isCancelled/isDone就可以了
        if ((uploadTask != null) && !uploadTask.isCancelled() && !uploadTask.isDone()) {
            // This rejection reaches the listener synchronously on the caller's thread, unlike the
            // other failures, which are posted to the main thread.
            if (listener != null) {
                listener.onFailure(UploadErrorCode.FREQUENCE_EXCEED.code, UploadErrorCode.FREQUENCE_EXCEED.message);
            }
            return;
        }

        // Checked after the busy test, so init must have run before any upload is accepted.
        AppUtils.checkNotNull(params, "please call init()");
        AppUtils.checkNotNull(appContext, "please call init()");
        Runnable uploadRunnable = new Runnable() {
            @NonNull
            public final LogTask buildParams() {

                LogTask task = new LogTask();
                UploadParams params = LogManager.params;
                task.appVersion = params.getAppVersion();
                task.logDir = params.channel;
                task.networkType = params.getNetworkType();
                task.osVersion = params.getOsVersion();
                task.did = params.getDeviceId();
                task.sid = params.sid;
                // The OS name and model are cached in DeviceInfo statics on first use. For
                // example, release 12 gives "Android_12".
                if (TextUtils.isEmpty(DeviceInfo.osName)) {
                    DeviceInfo.osName = "Android_" + Build.VERSION.RELEASE;
                }
                task.sys = DeviceInfo.osName;
                if (TextUtils.isEmpty(DeviceInfo.deviceModel)) {
                    DeviceInfo.deviceModel = Build.MANUFACTURER + "(" + Build.MODEL + ")";
                }
                task.mod = DeviceInfo.deviceModel;
                Context context = appContext;
                PackageManager packageManager = context.getPackageManager();
                String versionName = "";
                int versionCode = 0;
                // If the package lookup fails or returns null, the version info is built from ""
                // and 0.
                try {
                    PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                    if (packageInfo != null) {
                        versionName = packageInfo.versionName;
                        versionCode = packageInfo.versionCode;
                    }
                } catch (Throwable e) {
                    Log.e("@", "fail to version", e);
                }
                task.versionInfo = TextHelper.concatIntPlain(versionName, versionCode);
                task.taskId = filename;
                task.uid = userId;
                return task;
            }

            @Override
            public void run() {
                try {
                    final LogTask param = buildParams();
                    // Each callback from the uploader is forwarded to the caller's listener on the
                    // main thread.
                    AppUtils.uploadLogs(appContext, param, new UploadListener() {
                        @Override
                        public void onFailure(int errCode, String errMsg) {
                            postFailure(listener, errCode, errMsg);

                        }

                        @Override
                        public void onSuccess() {
                            postSuccess(listener);
                        }

                        @Override
                        public void onProgress(long progress, long max) {
                            postProgress(listener, progress, max);
                        }
                    });
                } catch (Exception e) {
                    // Any exception of the upload is logged here, reported to the listener and ends the task.
                    LogManager.log(16, Log.getStackTraceString(e), "updaload");
                    postFailure(listener, -1, e.toString());
                }
            }
        };
        // If submission fails, uploadTask is cleared so the next call is not rejected as busy. The
        // listener is told of the failure on the main thread.
        try {
            // Called before the executor field is read, so submit has a started executor.
            UploadExecutor.ensureStarted();
            // The method is synchronized, so no other uploadLog call can run between the busy
            // check above and this assignment.
            uploadTask = UploadExecutor.executor.submit(uploadRunnable);           //提交上传任务
        } catch (Exception e) {
            MyLog.error(e);
            uploadTask = null;
            postFailure(listener, -1, e.toString());
        }
    }

    /**
     * Same as the four-argument form with no throwable.
     */
    public static void log(int level, String msg, String tag) {
        log(level, msg, tag, null);
    }

    public static void log(int level, String msg, String tag, Throwable throwable) {
        LogRecord logRecord = new LogRecord();
        logRecord.level = level;
        logRecord.message = msg;
        logRecord.tag = tag;
        logRecord.throwable = throwable;
        LogDispatcher.dispatch(logRecord);
    }

    /**
     * Only businessName is set; level stays 0 until a caller sets it or calls error.
     */
    public static LogRecord createLog(@NonNull String businessKey) {
        LogRecord record = new LogRecord();
        record.businessName = businessKey;
        return record;
    }

    public static void log(LogRecord record) {
        LogDispatcher.dispatch(record);
    }

    public static class LogRecord {
        public int level;
        public String tag;
        public String message;
        public Throwable throwable;
        public String businessName;

        /**
         * Copies each field under a fixed key. The throwable is stored as a Serializable.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("level", level);
            bundle.putString("tag", tag);
            bundle.putString("msg", message);
            bundle.putString("log_business_name", businessName);
            bundle.putSerializable("log_business_throwable", throwable);
            return bundle;
        }

        /**
         * Sets level 16, the same level this code passes to LogManager.log for failures. It clears
         * any earlier throwable and dispatches this record, so one record can be reused for
         * several errors.
         */
        public void error(String tag, String message) {
            level = 16;
            this.message = message;
            this.tag = tag;
            throwable = null;
            LogManager.log(this);
        }
    }
}
