/*
 * Runs a bound service that writes log records to files on its own background thread. A client
 * calls bindLogService with a folder, a tag prefix and a level. onBind turns these into a
 * LogConfig and a default FileTracer, then returns a Messenger binder that wraps the worker
 * handler. Each message with what == 1 sent through that binder reaches writeLog on the worker
 * thread, which picks the default tracer or a per-business one. The tracers, the prefix and the
 * config are static fields shared by these methods, so onBind must run before any message is
 * written.
 */
package com.kwai.logger.internal;

import app.common.AppUtils;
import app.text2.TextHelper;
import app.tracer.FileTracer;
import app.tracer.FileTracerConfig;
import app.tracer.LogConfig;
import app.tracer.LogSink;
import app.tracer.Tracer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class LogService extends Service {

    /**
     * Filled lazily by writeLog with one tracer per distinct non-empty business name; entries are
     * never removed here.
     */
    public static Map<String, FileTracer> businessLoggers = new HashMap<>(8);
    public static FileTracer defaultLogger;
    public Handler workHandler;
    /**
     * The looper of this thread backs workHandler, so records are written off the main thread, one
     * at a time, in the order they arrive.
     */
    public HandlerThread workThread = new HandlerThread("log_work_thread");
    public static String tagPrefix;
    public static LogConfig logConfig;

    public static void bindLogService(Context context, String logFolder, String tag, int logLevel, ServiceConnection connection) {
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("logFolder", logFolder);
        intent.putExtra("log_pre_tag", tag);
        intent.putExtra("log_level", logLevel);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        String logFolder = intent.getStringExtra("logFolder");
        String prefixTag = intent.getStringExtra("log_pre_tag");
        tagPrefix = prefixTag;
        // Falls back to 63 when the caller put no log_level extra.
        int logLevel = intent.getIntExtra("log_level", 63);

        // Kept in a static field because writeLog and buildBusinessTag read it on later messages.
        logConfig = AppUtils.getLogContext(logFolder, prefixTag, logLevel).logConfig;
        FileTracerConfig tracerConfig = new FileTracerConfig(
                logConfig.rootFolder,
                logConfig.getMaxFileCount(),
                logConfig.maxFileSize,
                logConfig.getBufferSize(),
                "MyLog.FileTracer",
                logConfig.getFlushInterval(),
                10,
                buildBusinessTag(tagPrefix),
                logConfig.getMaxAgeMillis()
        );

        tracerConfig.setMaxFileSize(logConfig.maxFileSize);
        defaultLogger = new FileTracer(logConfig.levelMask, true, LogSink.DEFAULT, tracerConfig);
        // Because the Messenger wraps workHandler, every message a client sends through this
        // binder is queued on the worker thread.
        return new Messenger(workHandler).getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The thread must start before getLooper is called; HandlerThread.getLooper returns null
        // for a thread that has not started.
        workThread.start();
        workHandler = new LogMessageHandler(workThread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // quitSafely() lets messages already queued run first, so pending records are still written.
        workThread.quitSafely();
    }

    /**
     * Writes one record from a message bundle. A non-empty business name
     * gets a tracer of its own, created on first use from the default one.
     *
     * @param info
     */
    public static void writeLog(Bundle info) {
        // A missing business name becomes "", which selects the default tracer; a missing level
        // becomes 2.
        String businessName = info.getString("log_business_name", "");
        String tag = info.getString("tag", "");
        int level = info.getInt("level", 2);

        Tracer logger;
        if (TextUtils.isEmpty(businessName)) {
            logger = defaultLogger;
        } else {
            // On the first message for a name, every field of the default tracer's config is
            // copied and only the extension is replaced, so that business gets its own extension
            // built from its name.
            if (!businessLoggers.containsKey(businessName)) {
                FileTracerConfig oldConfig = defaultLogger.config;
                FileTracerConfig config = new FileTracerConfig(
                        oldConfig.rootDir,
                        oldConfig.maxFileCount,
                        oldConfig.maxFileSize,
                        oldConfig.bufferSize,
                        oldConfig.tag,
                        oldConfig.flushInterval,
                        oldConfig.retainCount,
                        oldConfig.extension,
                        oldConfig.maxAgeMillis
                );

                config.setExtension(buildBusinessTag(businessName));
                businessLoggers.put(
                        businessName,
                        new FileTracer(logConfig.levelMask, true, LogSink.DEFAULT, config));
            }

            logger = businessLoggers.get(businessName);
        }

        Thread t = Thread.currentThread();
        long timestamp = System.currentTimeMillis();
        String msg = info.getString("msg", "");
        // Prefixes the sender's process name in brackets, e.g. process_name "main" and msg "hi"
        // give "[main]hi"; with no process name the result is "[]hi".
        msg = "[" + info.getString("process_name", "") + "]" + msg;
        // The thread and time are taken here on the worker thread, so the record shows the worker
        // thread, not the sender's thread.
        logger.log(level, t, timestamp, tag, msg, null);
    }

    /**
     * Reads the static logConfig, so it fails if called before onBind has set it.
     */
    public static String buildBusinessTag(String business) {
        return TextHelper.newBuilderAppend(".", business).append(logConfig.extension).toString();
    }

    public static class LogMessageHandler extends Handler {
        public LogMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only code 1 is handled; messages with any other what are dropped without effect.
            switch (msg.what) {
                case 1:
                    LogService.writeLog(msg.getData());
            }

        }
    }
}
