package app.init;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import java.lang.reflect.Field;

import app.config.ConfigCenter;
import app.lifecycle.init.InitManager;

import org.koin.core.context.GlobalContextKt;
import org.robolectric.shadows.ShadowContentResolver;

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
        GlobalContextKt.stopKoin();
        try {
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
}
