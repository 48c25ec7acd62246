/*
 * Runs the crash SDK's work: it installs the Java uncaught-exception handler and a reflective
 * main-Handler callback, and registers uploaders for Java, native and ANR crashes. Each uploader
 * sends an ExceptionMessage either as a stat event (KANAS) or through the config callback
 * (LOGGER), and uses the UPLOAD and DUMP directories from AppBootstrap.createLogDir. init is
 * called by CrashSdk.init. scheduleUpload later starts a delayed InitTask on its own thread, and
 * that task sends the dump files that were already saved. hookHandler adds per-message callbacks
 * to the callbackChain that installHooks sets up, so they only take effect when installHooks has
 * run first.
 */
package app.crash2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;
import android.view.View;

import app.cache.media.FileNameUtils;
import app.common.AppUtils;
import app.common.FileCleanupTask;
import app.crash.log.ApmLogger;
import app.crash.log.BitmapUtil;
import app.crash.log.LogFileType;
import app.crash.report.ActivityTracker;
import app.crash.report.AnrDumpUploader;
import app.crash.report.BaseCrashHandler;
import app.crash.report.CrashCallbackMarker;
import app.crash.report.CrashEnvironment;
import app.crash.report.CrashFileUtils;
import app.crash.report.DumpFileUploader;
import app.crash.report.ExceptionUploader;
import app.crash.report.JavaDumpUploader;
import app.crash.report.NativeDumpUploader;
import app.crash.report.UploadManager;
import app.guard.ActivityHandlerGuard;
import app.guard.FinalizerWatchdogGuard;
import app.guard.GuardBuilder;
import app.guard.LooperGuard;
import app.jsbridge.event.ExceptionEventBuilder;
import app.jsbridge.event.StatManager;
import app.jsbridge.event.TagEntity;
import app.net.HostProvider;
import app.net.UploadApi;
import app.net.service.ServiceFactory;
import app.push.core.PushUtils;
import app.setup.AppBootstrap;
import app.text2.TextHelper;
import app.thread.ThreadPools;
import app.upload.model.UploadResult;
import app.util2.Logger;
import app.util2.LogConfig;
import app.util2.ProcessUtils;

import com.kwai.breakpad.AnrHandler;
import com.kwai.breakpad.NativeCrashHandler;
import com.kwai.breakpad.message.ExceptionMessage;

import com.google.common.collect.EvictingQueue;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kuaishou.perf.util.reflect.app.ActivityThread;
import sharekit.ShareKit;
import sharekit.task.TaskExecutor;

/**
 * 处理全部类型的日志，普通异常、anr、native崩溃的日志路径处理、开始上传、上传成功后的文件删除
 */
public class CrashCore {

  /**
   * Non-null only after installHooks has run on a device below Android P. hookHandler adds its
   * guard callbacks only when this is set.
   */
  public HandlerCallbackWrapper callbackChain;
  public Handler mainHandler;
  /**
   * Created and started by scheduleUpload; InitTask quits it after its uploads finish.
   */
  public HandlerThread uploadThread;

  /**
   * Static, so scheduleUpload starts the upload thread at most once per process, even if it is
   * called again.
   */
  public static boolean uploaderStarted = false;

  public static CrashCore getInstance() {
    return CoreHolder.instance;
  }

  public static Gson gson = new Gson();

  /**
   * The holder class is loaded on the first getInstance call, so the single instance is created
   * lazily, and the class-loading rules make that creation thread-safe.
   */
  public static class CoreHolder {

    public static final CrashCore instance = new CrashCore();
  }

  /**
   * The exception handler is set first. CrashExceptionHandler captures the current default handler
   * in its constructor, so the earlier handler still receives every crash afterwards.
   */
  public void installHooks(Context context) {

    Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(context));

    // 接管主线程 Handler 的 Callback，以便按消息类型分发
    try {
      // Runs only below Android P, and only once: a second call finds callbackChain already set
      // and skips the reflection.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && this.callbackChain == null) {
        this.callbackChain = new HandlerCallbackWrapper();
        Object activityThread = ActivityThread.currentActivityThread.call();
        this.mainHandler = ActivityThread.mH.get(activityThread);
        Object callback = kuaishou.perf.util.reflect.os.Handler.mCallback.get(this.mainHandler);
        // Keeps any callback the main Handler already had as the fallback, so the messages it
        // handled still reach it after the wrapper replaces it.
        if (callback != null) {
          this.callbackChain.fallbackCallback = (Handler.Callback) callback;
        }

        kuaishou.perf.util.reflect.os.Handler.mCallback.set(this.mainHandler, this.callbackChain);
      }
    } catch (Throwable e) {
      // Reflection errors are printed and swallowed; the Java exception handler set above stays
      // installed anyway.
      e.printStackTrace();
    }
  }

  /**
   * Registers the Java-crash uploader with UploadManager, then uploads any exception files already
   * in the Java DUMP directory.
   */
  public final void setupJavaCrash() {
    UploadManager.getInstance().setUploader(new CrashUploader() {

      @Override
      public void reportMessage(ExceptionMessage msg) {
        if (CrashSdk.config.uploaderType == UploaderType.KANAS) {
          // Type 1 marks a Java crash; doUpload uses it as the event level.
          uploadOrQueue(msg, 1);
        } else if (CrashSdk.config.uploaderType == UploaderType.LOGGER) {
          CrashSdk.config.callback.onException(msg, 1);
        }
      }

      @Override
      public File getDumpDir() {
        // The UPLOAD directory for Java crashes, separate from the DUMP directory scanned below.
        return AppBootstrap
            .createLogDir(CrashType.JAVA_CRASH, CrashFileAction.UPLOAD, CrashSdk.config.app,
                CrashSdk.config.crashRootDir);
      }
    });

    //开始上传之前已经收集到的信息
    UploadManager.getInstance()
        .uploadExceptionFiles(AppBootstrap
            .createLogDir(CrashType.JAVA_CRASH, CrashFileAction.DUMP, CrashSdk.config.app,
                CrashSdk.config.crashRootDir));
  }

  /**
   * Scans the Java DUMP directory again with a JavaDumpUploader that reuses the uploader
   * UploadManager currently holds, which is the one set in setupJavaCrash once init has run.
   */
  public void uploadJavaCrash() {

    DumpFileUploader javaDumpUploader = new JavaDumpUploader();
    javaDumpUploader.setUploader(UploadManager.getInstance().getUploader());

    javaDumpUploader
        .uploadExceptionFiles(AppBootstrap
            .createLogDir(CrashType.JAVA_CRASH, CrashFileAction.DUMP, CrashSdk.config.app,
                CrashSdk.config.crashRootDir));
  }

  /**
   * Uses the uploader that setupNativeCrash registered on NativeCrashHandler, so that method must
   * run first.
   */
  public final void uploadNativeCrash() {

    DumpFileUploader nativeDumpUploader = new NativeDumpUploader();
    nativeDumpUploader.setUploader(NativeCrashHandler.getInstance().getUploader());

    nativeDumpUploader
        .uploadExceptionFiles(AppBootstrap
            .createLogDir(CrashType.NATIVE_CRASH, CrashFileAction.DUMP, CrashSdk.config.app,
                CrashSdk.config.crashRootDir));
  }

  /**
   * Uses the uploader that setupAnr registered on AnrHandler, and reads the ANR DUMP directory.
   */
  public final void uploadAnr() {

    DumpFileUploader lagUploader = new AnrDumpUploader();
    lagUploader.setUploader(AnrHandler.getInstance().getUploader());

    lagUploader
        .uploadExceptionFiles(AppBootstrap
            .createLogDir(CrashType.ANR_CRASH, CrashFileAction.DUMP, CrashSdk.config.app,
                CrashSdk.config.crashRootDir));
  }

  /**
   * Does nothing in debuggable builds. Otherwise it sets up three guards, each limited to the SDK
   * range passed to its builder.
   */
  public void hookHandler() {

    boolean isDebuggable = ProcessUtils.isDebuggable();
    if (isDebuggable) {
      //什么都不做
      return;
    }

    // Finalizer Watchdog
    GuardBuilder finalizerBuilder = FinalizerWatchdogGuard.builder();
    finalizerBuilder.setSdkRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.M);
    finalizerBuilder.setManufacturer(null);
    finalizerBuilder.build().execute();

    // LooperGuard
    GuardBuilder looperBuilder = LooperGuard.builder();
    looperBuilder.setSdkRange(Build.VERSION_CODES.O_MR1, Build.VERSION_CODES.O_MR1);
    // This guard is set up for SDK O_MR1 only and for a single manufacturer.
    looperBuilder.setManufacturer("OPPO");
    looperBuilder.build().execute();

    // Runs on a pool thread. If the reflective lookup of the main Handler returns null, no
    // activity-handler guard is installed.
    ThreadPools.getExecutor().execute(() -> {
      Object activityThread = ActivityThread.currentActivityThread.call();
      Handler mH = ActivityThread.mH.get(activityThread);
      if (mH == null) {
        return;
      }
      GuardBuilder handlerBuilder = ActivityHandlerGuard.builder();
      handlerBuilder.setSdkRange(Build.VERSION_CODES.KITKAT, Build.VERSION_CODES.LOLLIPOP_MR1);
      ActivityHandlerGuard activityHandlerGuard = (ActivityHandlerGuard) handlerBuilder.build();
      activityHandlerGuard.setHandler(mH);

      activityHandlerGuard.execute();
      Handler.Callback callback = activityHandlerGuard.getCallback();
      // The guard's message code is used as the key, so HandlerCallbackWrapper sends messages with
      // that what value to the guard's callback.
      int code = activityHandlerGuard.getCode();

      //设置多个handler的支持
      if (this.callbackChain != null) {
        if (this.callbackChain.callbacksByWhat == null) {
          this.callbackChain.callbacksByWhat = new SparseArray<>();
        }
        // SparseArray.append with a key that is already present replaces the earlier callback, so
        // a what value maps to one callback at most.
        this.callbackChain.callbacksByWhat.append(code, callback);
      }
    });
  }


  /**
   * 添加 crash sdk自拓展的上报字段与java native、anr的公用方法
   */
  public abstract static class CrashUploader implements ExceptionUploader {

    /**
     * Filled when the stat manager throws IllegalStateException, and drained on the next
     * uploadOrQueue or logEvent call. The lists are plain ArrayLists with no locking.
     */
    public ArrayList<PendingException> pendingExceptions = new ArrayList<>();
    public ArrayList<PendingEvent> pendingEvents = new ArrayList<>();

    /**
     * Returns null, after reporting to ApmLogger, when the file is null or missing, so callers
     * must check before subscribing. Otherwise it returns a cold Observable that requests an
     * upload token on the io scheduler, uploads the zip on the api pool, and passes the result
     * through FileCleanupTask for the same file.
     */
    public Observable<UploadResult> uploadZip(File zipFile, String extraInfo) {

      Observable<UploadResult> uploadChain = null;

      if (zipFile == null) {
        ApmLogger.InstanceHolder.INSTANCE.report("zip_upload_fail_uploadExceptionFiles", "zip file is null!!");
      } else if (!zipFile.exists()) {
        ApmLogger.InstanceHolder.INSTANCE.report("zip_upload_fail_uploadExceptionFiles",
            TextHelper.newBuilder("zip file: ")
                .append(zipFile.getPath())
                .append(" not exist!!")
                .toString());
      } else {
        String serviceId = CrashSdk.config.serviceId;
        String deviceId = CrashSdk.config.deviceId;

        final UploadApi api = ServiceFactory
            .create(new HostProvider(ThreadPools.uploadPool), UploadApi.class);
        // The token request uses the app-crash log file code with the type string "zip", together
        // with the service and device ids from the config.
        final int logType = LogFileType.APP_CRASH_LOG_FILE.code;
        final String type = "zip";

        uploadChain = api
            .requestUploadToken(logType, type, serviceId, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(ThreadPools.apiPool)
            .flatMap(token -> AppUtils
                .uploadFile(deviceId, serviceId, extraInfo, zipFile, token))
            .map(new FileCleanupTask(zipFile));
      }

      return uploadChain;
    }

    /**
     * Retries queued exceptions in order before the new one. With pending [A, B], if A uploads and
     * B throws, A is removed, B stays and the loop stops; the current message is then still tried.
     * If it fails too, it is queued and an "exception_logger_init_error" event is queued for
     * logEvent to send later.
     */
    public void uploadOrQueue(ExceptionMessage message, int type) {
      // 重试之前挂起的异常
      if (!pendingExceptions.isEmpty()) {
        try {
          Iterator<PendingException> iterator = pendingExceptions.iterator();

          while (iterator.hasNext()) {
            PendingException exceptionEvent = iterator.next();
            doUpload(exceptionEvent.message, exceptionEvent.type);
            iterator.remove();
          }
        } catch (IllegalStateException e) {
          e.printStackTrace();
        }
      }

      try {
        doUpload(message, type);
      } catch (IllegalStateException e) {
        e.printStackTrace();
        pendingExceptions.add(new PendingException(message, type));
        // 加入一个埋点，上传埋点信息
        pendingEvents.add(new PendingEvent("exception_logger_init_error", e.getMessage()));
      }
    }

    /**
     * The level is first set to 2 and then replaced by type, so a message reported with type 3
     * ends up with level 3. The message is serialized with the shared Gson instance. An
     * IllegalStateException thrown while getting or using the stat manager reaches the caller;
     * uploadOrQueue relies on this to queue the message.
     */
    public final void doUpload(ExceptionMessage message, int type) {
      StatManager statManager = ShareKit.ShareKitGlobal.appEnvironment.getStatManager();

      ExceptionEventBuilder exceptionBuilder = new ExceptionEventBuilder();
      exceptionBuilder.setLevel(2);
      TagEntity.TagBuilder tagBuilder = TagEntity.builder();
      tagBuilder.setName("apm");

      exceptionBuilder.tag = tagBuilder.build();

      // set message
      String json = gson.toJson(message);
      if (json == null) {
        throw (new NullPointerException("Null message"));
      }

      exceptionBuilder.message = json;

      // set upload type
      exceptionBuilder.setLevel(type);

      statManager.addExceptionEvent(exceptionBuilder.build());
    }


    /**
     * Sends any queued events first, stopping at the first IllegalStateException and keeping the
     * rest, then logs the current event under the "apm" tag.
     */
    public void logEvent(String name, String value) {

      // Retry the pending events first
      if (!pendingEvents.isEmpty()) {
        try {
          Iterator<PendingEvent> iterator = pendingEvents.iterator();

          while (iterator.hasNext()) {
            PendingEvent pendingEvent = iterator.next();
            String pendingName = pendingEvent.name;
            String pendingValue = pendingEvent.value;
            ShareKit.ShareKitGlobal.appEnvironment.getStatManager()
                .logEvent("apm", pendingName, pendingValue);
            iterator.remove();
          }
        } catch (IllegalStateException ignored) {
          ignored.printStackTrace();
        }
      }

      // Log the current event
      try {
        ShareKit.ShareKitGlobal.appEnvironment.getStatManager().logEvent("apm", name, value);
      } catch (IllegalStateException ignored) {
        ignored.printStackTrace();
        // When logging fails, two entries are queued: the event itself and an
        // "exception_logger_init_error" event that carries the failure text.
        pendingEvents.add(new PendingEvent(name, value));
        // Count the exception after the init is done
        pendingEvents.add(new PendingEvent("exception_logger_init_error", ignored.getMessage()));
      }
    }

    public void recordEvent(String cmd, String tag) {

    }

    public static class PendingEvent {

      public String name;
      public String value;

      public PendingEvent(String name, String value) {
        this.name = name;
        this.value = value;
      }
    }

    public static class PendingException {

      public ExceptionMessage message;
      public int type;

      public PendingException(ExceptionMessage message, int type) {
        this.message = message;
        this.type = type;
      }
    }
  }


  /**
   * Registers the ANR uploader (type 3) before init, so the handler already has an uploader when
   * it starts with the ANR DUMP directory.
   */
  public final void setupAnr() {

    AnrHandler.getInstance().setUploader(new CrashUploader() {

      @Override
      public void reportMessage(ExceptionMessage msg) {
        if (CrashSdk.config.uploaderType == UploaderType.KANAS) {
          uploadOrQueue(msg, 3);
        } else if (CrashSdk.config.uploaderType == UploaderType.LOGGER) {
          CrashSdk.config.callback.onException(msg, 3);
        }
      }

      @Override
      public File getDumpDir() {
        return AppBootstrap
            .createLogDir(CrashType.ANR_CRASH, CrashFileAction.UPLOAD, CrashSdk.config.app,
                CrashSdk.config.crashRootDir);
      }
    });
    AnrHandler.getInstance()
        .init(AppBootstrap
            .createLogDir(CrashType.ANR_CRASH, CrashFileAction.DUMP, CrashSdk.config.app,
                CrashSdk.config.crashRootDir));
  }

  /**
   * The steps run in order, and any Exception stops the rest. For example, a failure in
   * setupJavaCrash skips the native and ANR setup and the activity tracking. The error is sent to
   * ApmLogger, and a failure of that logging is only printed.
   */
  public void init() {

    try {
      BaseCrashHandler.initBackupDir(new File("/sdcard/apm/exception"));
      LogConfig.context = CrashSdk.config.app;
      // LogConfig gets the application context and a maximum log length of 1.
      LogConfig.logMaxLength = 1;
      CrashEnvironment.getInstance()
          .init(new CrashInfoCollector(), CrashSdk.config.app, gson);
      if (CrashSdk.config.useFallback) {
        // hookHandler runs as a separate task only when the config asks for the fallback guards.
        TaskExecutor.execute(this::hookHandler);
      }

      setupJavaCrash();
      // At init the native handler is always started with launched false and an empty profile
      // path.
      setupNativeCrash(false, "");
      setupAnr();
      // register Activity Listener
      CrashSdk.config.app.registerActivityLifecycleCallbacks(ActivityTracker.getInstance());
    } catch (Exception e) {
      try {
        ApmLogger.getInstance().logException(e);
      } catch (Exception inner) {
        inner.printStackTrace();
      }
      e.printStackTrace();
    }

  }

  // 主进程中延迟 20 秒，在后台线程上传已有的崩溃文件
  public void scheduleUpload() {
    // Acts only in the main process, with a non-null app, and only the first time. The InitTask is
    // posted to a new "ex-uploader" thread and runs after TimeUnit.SECONDS.toMillis(20) = 20000
    // ms.
    Application app = CrashSdk.config.app;
    if (app != null && ProcessUtils.isMainProcess(app) && !uploaderStarted) {
      uploaderStarted = true;
      uploadThread = new HandlerThread("ex-uploader");
      uploadThread.start();
      new Handler(uploadThread.getLooper())
          .postDelayed(new InitTask(this), TimeUnit.SECONDS.toMillis(20L));
    }
  }

  /**
   * Native reports use type 4. The launched flag and profile path are passed unchanged to
   * NativeCrashHandler.init with the native DUMP directory.
   */
  public final void setupNativeCrash(boolean launched, String launchProfilePath) {

    NativeCrashHandler.getInstance().setUploader(new CrashUploader() {
      @Override
      public File getDumpDir() {
        return AppBootstrap.createLogDir(CrashType.NATIVE_CRASH, CrashFileAction.UPLOAD,
            CrashSdk.config.app, CrashSdk.config.crashRootDir);
      }

      @Override
      public void reportMessage(ExceptionMessage msg) {
        if (CrashSdk.config.uploaderType == UploaderType.KANAS) {
          uploadOrQueue(msg, 4);
        } else if (CrashSdk.config.uploaderType == UploaderType.LOGGER) {
          CrashSdk.config.callback.onException(msg, 4);
        }
      }
    });
    NativeCrashHandler.getInstance().init(
        AppBootstrap.createLogDir(CrashType.NATIVE_CRASH, CrashFileAction.DUMP,
            CrashSdk.config.app, CrashSdk.config.crashRootDir),
        launched, launchProfilePath);
  }

  public static String getTag() {
    return "InitLifeCycle";
  }

  /**
   * Creates extra fields for crash upload.
   */
  public class CrashInfoCollector implements CrashCallbackMarker {

    @Override
    public void onBeforeUpload(File exception) {

    }

    @Override
    public void onAfterUpload(File exception) {

    }

    /**
     * @param exception 写入生命周期日志的文件
     */
    @Override
    public void writeLifeCycleLog(final File exception) {
      // Writes "RecentLifeCycfleLogs: " and the tracker's queued lines into a file that starts
      // empty, adds two newlines only when there was at least one line, and then logs the whole
      // file back through Logger.error. Errors are printed, and the stream is closed in finally.
      final EvictingQueue<String> logs = ActivityTracker.getInstance().lifeCycleLogs;
      FileOutputStream exFoS = null;
      try {
        if (!exception.exists()) {
          // create file
          exception.createNewFile();
        } else {
          // delete and recreate
          exception.delete();
          exception.createNewFile();
        }

        exFoS = new FileOutputStream(exception);
        exFoS.write("RecentLifeCycfleLogs: \n".getBytes());

        boolean isLogsEmpty = true;
        // write
        if (logs != null && !logs.isEmpty()) {
          isLogsEmpty = false;
        }

        if (!isLogsEmpty) {
          for (String logItem : logs) {
            exFoS.write(logItem.getBytes());
          }
          exFoS.write('\n');
          exFoS.write('\n');
        }
        Logger.error("ActivityEvent", "------  Life Cycle Begin ------" + '\n' + app.diary.decor.AppUtils
            .readFileToString(exception));
      } catch (Throwable t) {
        t.printStackTrace();
      } finally {
        if (exFoS != null) {
          try {
            exFoS.close();
          } catch (Throwable ignored) {
            ignored.printStackTrace();
          }
        }
      }
    }

    /**
     * Returns early when there is no current activity or the decor view's drawing cache is null.
     * Otherwise it saves the bitmap to dumpFile's own path with the value 30 and zips the file, or
     * every file found under it if it is a directory. The zip goes to the same path with its
     * extension replaced by ".zip", and dumpFile is then deleted.
     */
    public void addScreenshot(File dumpFile) {

      //截屏
      String screenShotFile = dumpFile.getAbsolutePath();

      Activity currentAct = ActivityTracker.getInstance().getCurrentActivity();
      if (currentAct == null) {
        return;
      }
      View activityView = currentAct.getWindow().getDecorView();
      Bitmap currentAcivityScreenShot = null;

      activityView.setDrawingCacheEnabled(true);
      currentAcivityScreenShot = activityView.getDrawingCache();
      if (null == currentAcivityScreenShot) {
        return;
      }

      BitmapUtil.saveBitmap(currentAcivityScreenShot, screenShotFile, 30);

      // 在压缩
      File screenZipFile = new File(FileNameUtils.removeExtension(screenShotFile) + ".zip");

      if (dumpFile.isFile()) {
        PushUtils.zipFiles(new File[]{dumpFile}, screenZipFile.getAbsolutePath(), -1);
      } else if (dumpFile.isDirectory()) {
        List<File> targetFiles = new ArrayList<>();
        PushUtils.listFilesRecursively(dumpFile, targetFiles);
        PushUtils.zipFiles(targetFiles.toArray(new File[]{}), screenZipFile.getAbsolutePath(), -1);
      }

      //删除全部
      PushUtils.deleteFile(dumpFile);
    }


    /**
     * 填充异常信息与前后台状态
     */
    public ExceptionMessage collect(Throwable e, ExceptionMessage message) {

      // CrashFileUtils fills the message first; the activity, foreground and usage-time fields set
      // here then overwrite whatever it put there.
      CrashFileUtils.fillMessage(e, message, CrashSdk.config.app);

      // Add application foreground/background information
      ActivityTracker activityTracker = ActivityTracker.getInstance();

      // In the foreground the activity name is set only when a current activity exists; otherwise
      // mCurrentActivity keeps the value the fill step gave it.
      if (!activityTracker.inBackground) {
        if (activityTracker.getCurrentActivity() != null) {
          message.mCurrentActivity = activityTracker.getCurrentActivity().getLocalClassName();
        }
        message.mIsAppOnForeground = "Foreground";
      } else {
        message.mCurrentActivity = "App in background";
        message.mIsAppOnForeground = "Background";
      }

      // Time since CrashSdk's class load, clamped at 0: a start of 1000 and a timestamp of 6000
      // give 5000, and a timestamp of 900 gives 0.
      long usageTime = message.mCurrentTimeStamp - CrashSdk.startTimeMillis;
      message.mUsageTimeMills = usageTime <= 0 ? 0 : usageTime;

      return message;
    }
  }
}
