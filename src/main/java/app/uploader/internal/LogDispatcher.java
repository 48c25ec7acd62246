/*
 * Callers set the static context, handler and tracer and bind the log service through
 * serviceListener, whose callbacks keep service current. dispatch captures the calling thread and
 * the clock, then posts the work to handler, so tracer and service are used only on that handler's
 * thread.
 */
package app.uploader.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.tracer.LogcatTracer;
import app.uploader.LogManager;
import app.uploader.UploadParams;
import app.util2.ProcessUtils;

/**
 * Sends log records, on the log-manager thread, to logcat and to the bound log service, which
 * writes them to the log files. Records dispatched before init are dropped.
 */
public final class LogDispatcher {

    public static Context context;
    public static UploadParams params;
    public static Handler handler;
    public static LogcatTracer tracer;
    /**
     * Written by the connection callbacks and read inside posted tasks, possibly on another
     * thread, hence volatile; null while unbound.
     */
    public static volatile Messenger service;

    public static final ServiceConnection serviceListener = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new Messenger(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public static void dispatch(LogManager.LogRecord record) {
        // Read once into a local so the null check and the post use the same handler.
        Handler target = handler;
        if (target == null) {
            return;
        }
        // Taken here, before posting, so the trace names the calling thread and the moment of the
        // call rather than the handler's thread and run time.
        Thread thread = Thread.currentThread();
        long time = System.currentTimeMillis();
        target.post(() -> {
            if (tracer != null) {
                tracer.log(record.level, thread, time, record.tag, record.message, record.throwable);
            }
            // Copied once so a disconnect between the check and the send cannot null it; while
            // unbound the record reaches only the tracer.
            Messenger logService = service;
            if (logService != null) {
                Message message = Message.obtain(null, 1);
                Bundle data = record.toBundle();
                data.putString("process_name", ProcessUtils.getProcessName(context));
                message.setData(data);
                try {
                    logService.send(message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
