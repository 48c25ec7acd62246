package app.crash.report;

import android.app.Application;

import com.google.gson.Gson;

/**
 * What the crash handlers share: the collector that writes a crash's side files and fills its
 * message, the application, and the Gson that turns messages into JSON and back.
 */
public class CrashEnvironment {

    public CrashCallbackMarker collector;
    public Application app;
    public Gson gson;

    public static class Holder {
        public static final CrashEnvironment INSTANCE = new CrashEnvironment();
    }

    public static CrashEnvironment getInstance() {
        return Holder.INSTANCE;
    }

    public void init(CrashCallbackMarker collector, Application app, Gson gson) {
        this.collector = collector;
        this.app = app;
        this.gson = gson;
    }
}
