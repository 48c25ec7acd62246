package app.init;

import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;

import app.config.ConfigCenter;
import app.lifecycle.init.InitManager;
import app.cache3.KvEditor;
import app.log2.LogConnector;
import app.user.UserManager;

import kotlin.UninitializedPropertyAccessException;
import org.koin.core.context.GlobalContextKt;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The app as the tests and the start run it (robolectric.properties). Android installs the
 * manifest's content providers between attachBaseContext and onCreate, so androidx.startup's
 * provider has initialized WorkManager before the app's initializers run; Robolectric leaves that
 * step out, and this does it first. Robolectric creates the application again for every test in a
 * sandbox that it reuses; Android creates it once per process. So what the app and its libraries
 * set up once per process (the initializer list, the Koin context, the WorkManager and
 * androidx.startup instances) is cleared first, as a new process would have none.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void attachBaseContext(Context base) {
        // Android binds the manifest's services for real; Robolectric does so when asked.
        System.setProperty("robolectric.bindRealServices", "true");
        InitManager.INSTANCE.getTasks().clear();
        ConfigCenter.Holder.INSTANCE.listeners.clear();
        // The last app's "log" thread and its service would belong to the last process.
        if (LogConnector.handler != null) {
            LogConnector.handler.getLooper().quit();
            LogConnector.handler = null;
        }
        LogConnector.logService = null;
        GlobalContextKt.stopKoin();
        try {
            // The last app's preferences, held in statics, would carry its user and the server's
            // replies into this one; a new process reads its own files, empty at first.
            if (lastAppRan()) {
                for (String[] field : new String[][] {{"app.cache2.AppPrefs", "prefs"},
                        {"app.cache2.AccountPrefs", "accountPrefs"}, {"app.privacy.prefs.PrivacyPrefs", "prefs"},
                        {"app.push.prefs.PushPrefs", "prefs"}, {"app.ai.prefs.AiPrefs", "prefs"},
                        {"app.zao.effect.ZaoEffectPrefs", "prefs"}, {"app.home2.RalriVexSignInPrefs", "prefs"}}) {
                    Field prefs = Class.forName(field[0]).getDeclaredField(field[1]);
                    prefs.setAccessible(true);
                    ((SharedPreferences) prefs.get(null)).edit().clear().commit();
                }
                UserManager.getInstance().loadUser();
            }
            // EventBus, WorkManager and androidx.startup keep their instances in statics too.
            for (String[] field : new String[][] {{"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                    {"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"androidx.work.impl.constraints.trackers.Trackers", "sInstance"}}) {
                Field instance = Class.forName(field[0]).getDeclaredField(field[1]);
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // A device's storage has free space; Robolectric's reads as none unless registered.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // Android names the process after the package when the manifest names none (WorkManager
        // runs its work in that process only); Robolectric leaves it unset after the first app.
        if (getApplicationInfo().processName == null) {
            getApplicationInfo().processName = getPackageName();
        }
        try {
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo info : providers) {
                ContentProvider provider = (ContentProvider) Class.forName(info.name).newInstance();
                provider.attachInfo(this, info);
                ShadowContentResolver.registerProviderInternal(info.authority, provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static boolean lastAppRan() {
        try {
            return KvEditor.INSTANCE.getMApp() != null;
        } catch (UninitializedPropertyAccessException e) {
            return false;
        }
    }

    /**
     * Android binds a service asynchronously whatever thread asks, and connects it on the main
     * thread. Robolectric binds at once on the asking thread, and a background thread's bind
     * while the app is still being created deadlocks with the main thread's; so a background
     * thread's bind is handed to the main thread, as the system would connect it. One still
     * queued when the test ends belongs to a gone process and is dropped.
     */
    @Override
    public boolean bindService(Intent service, ServiceConnection conn, int flags) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (RuntimeEnvironment.getActivityThread() != null) {
                    super.bindService(service, conn, flags);
                }
            });
            return true;
        }
        return super.bindService(service, conn, flags);
    }
}
