/*
 * Stand-in for the crash SDK's native crash handler (not served by any registry). Catching a
 * native crash needs the SDK's native library, which this host does not have: the handler keeps
 * its dump directory and uploader, and reports no native crash of its own.
 */
package com.kwai.breakpad;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import app.crash.report.BaseCrashHandler;

public class NativeCrashHandler extends BaseCrashHandler {

    private static final NativeCrashHandler INSTANCE = new NativeCrashHandler();

    public static NativeCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(File dumpDir, boolean launched, String launchProfilePath) {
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
