package app.crash.report;

import app.diary.decor.AppUtils;

import com.kwai.breakpad.message.ExceptionMessage;
import com.kwai.breakpad.message.JavaExceptionMessage;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Builds a Java crash's message from its dump, which holds the message as JSON.
 */
public class JavaDumpUploader extends DumpFileUploader {

    @Override
    public ExceptionMessage buildExceptionMessage(@NonNull File dumpFile, File messageFile, File logFile) {
        return CrashEnvironment.getInstance().gson.fromJson(AppUtils.readFileToString(dumpFile), JavaExceptionMessage.class);
    }
}
