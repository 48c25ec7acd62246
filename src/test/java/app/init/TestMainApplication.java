package app.init;

import android.content.Context;

import app.lifecycle.init.InitManager;

import org.koin.core.context.GlobalContextKt;

/**
 * The app as the tests run it (robolectric.properties). Robolectric creates the application again
 * for every test in a sandbox that it reuses; Android creates it once per process. So what the app
 * sets up once per process (its initializer list, the Koin context the last test started) is
 * cleared first, as a new process would have none.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void attachBaseContext(Context base) {
        InitManager.INSTANCE.getTasks().clear();
        GlobalContextKt.stopKoin();
        super.attachBaseContext(base);
    }
}
