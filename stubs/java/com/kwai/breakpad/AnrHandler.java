/*
 * Stand-in for the crash SDK's ANR handler (not served by any registry). Catching an ANR needs the
 * SDK's native watchdog, which this host does not have: the handler keeps its dump directory and
 * uploader, and reports no ANR of its own.
 */
package com.kwai.breakpad;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import app.crash.report.BaseCrashHandler;

public class AnrHandler extends BaseCrashHandler {

    private static final AnrHandler INSTANCE = new AnrHandler();

    public static AnrHandler getInstance() {
        return INSTANCE;
    }

    public void init(File dumpDir) {
        mDumpDir = dumpDir;
        dumpDir.mkdirs();
    }

    @Override
    public void reportException(File[] dumpFiles, CountDownLatch awaiter) {
        for (File ignored : dumpFiles) {
            awaiter.countDown();
        }
    }
}
