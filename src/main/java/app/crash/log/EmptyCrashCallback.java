/*
 * Uploader callback that does nothing: it offers a null dump directory, ignores every message and
 * does not keep the ApmLogger argument.
 */
package app.crash.log;

import com.kwai.breakpad.message.ExceptionMessage;

import app.crash2.CrashCore;

import java.io.File;

/**
 * <p>NOP</p>
 */
public class EmptyCrashCallback extends CrashCore.CrashUploader {

    public EmptyCrashCallback(ApmLogger apmLogger) {

    }

    @Override
    public File getDumpDir() {
        return null;
    }

    @Override
    public void reportMessage(ExceptionMessage message) {

    }
}
