/*
 * Holds process-wide static state for logging: the Host that supplies device and app data, a
 * background handler started on first use, and the bound log service interface. setHost must run
 * first, because bindLogService reads host.context() and would throw on a null host. Binding is
 * asynchronous, so the connection callback fills the service field later and clears it on
 * disconnect. Callers must expect null until then.
 */
package app.log2;

import app.log.service.ILogService;
import app.res.MvBuildConfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.location.Location;
import android.os.IBinder;

import com.gifshow.log.KwaiLogService;

import java.util.Locale;

public class LogConnector {
    public static Host host;
    public static Handler handler;
    public static ILogService logService;

    public static void setHost(Host host) {
        LogConnector.host = host;
        bindLogService();
    }

    public static Handler getHandler() {
        // Double-checked creation: the first caller starts a thread named "log" and wraps its
        // looper, so every posted task runs in order on that one thread.
        if (handler == null) {
            synchronized (LogConnector.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("log");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    /**
     * Returns the current service field without waiting for the bind. While that field is null,
     * each call issues another bindService with flag 1 (Context.BIND_AUTO_CREATE), so the first
     * reports usually get null back.
     */
    public static ILogService bindLogService() {
        if (logService == null) {
            Intent intent = new Intent(host.context(), KwaiLogService.class);
            host.context().bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    LogConnector.logService = ILogService.Stub.asInterface(iBinder);
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    LogConnector.logService = null;
                }
            }, 1);
        }
        return logService;
    }

    /**
     * What the log entries are filled from; ConfigProviderTask installs it.
     */
    public interface Host {
        String abConfigJson();

        Locale locale();

        String appChannel();

        Context context();

        String topActivityName();

        String deviceId();

        String loginStatusJson();

        Location location();

        String appId();

        String extra();

        String userId();

        int versionCode();

        String versionName();

        boolean isTestApiEnabled();

        default void prepareSession() {
        }

        default void prepareDevice() {
        }

        default boolean isDebug() {
            return MvBuildConfig.DEBUG;
        }
    }
}
