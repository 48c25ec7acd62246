package app.crash.report;

import java.io.File;

/**
 * Writes side files of a crash: the recent lifecycle events, and two hooks around the upload.
 */
public interface CrashCallbackMarker {

    void onBeforeUpload(File exception);

    void onAfterUpload(File exception);

    void writeLifeCycleLog(File exception);
}
