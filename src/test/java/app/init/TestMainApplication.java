package app.init;

import org.koin.core.context.GlobalContextKt;

/**
 * The app as the tests run it (robolectric.properties). Robolectric creates the application again
 * for every test in a sandbox that it reuses, where the Koin context the last test started is
 * still running; Android creates it once per process.
 */
public class TestMainApplication extends MainApplication {

    @Override
    public void onCreate() {
        GlobalContextKt.stopKoin();
        super.onCreate();
    }
}
