package app.crash.report;

import app.diary.decor.AppUtils;

import com.kwai.breakpad.message.ExceptionMessage;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Builds a native crash's message from the message file the native handler writes beside the
 * dump as JSON.
 */
public class NativeDumpUploader extends DumpFileUploader {

    @Override
    public ExceptionMessage buildExceptionMessage(@NonNull File dumpFile, File messageFile, File logFile) {
        return CrashEnvironment.getInstance().gson.fromJson(AppUtils.readFileToString(messageFile), ExceptionMessage.class);
    }
}
