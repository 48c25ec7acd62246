package app.crash.report;

import android.content.Context;

import app.crash2.CrashCore;
import app.diary.decor.AppUtils;

import com.kwai.breakpad.message.ExceptionMessage;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

/**
 * The Java crash handler. A crash's message goes as JSON into "<FILE_NAME_BASE>.dump" in the Java
 * dump directory, with the side files of BaseCrashHandler beside it. JavaDumpUploader sends the
 * dumps at the next start, or here when more than REAL_TIME_UPLOAD_THRESHOLD are waiting.
 */
public class UploadManager extends BaseCrashHandler {

    public static class Holder {
        public static final UploadManager INSTANCE = new UploadManager();
    }

    public static UploadManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Sets the Java dump directory and sends the dumps that earlier crashes left there when more
     * than REAL_TIME_UPLOAD_THRESHOLD wait.
     */
    public void uploadExceptionFiles(File dumpDir) {
        mDumpDir = dumpDir;
        if (!dumpDir.exists()) {
            dumpDir.mkdirs();
        }
        uploadRemainingExceptions();
    }

    /**
     * Each dump is deleted once its message is reported and its side files are handed to the zip
     * upload.
     */
    @Override
    public void reportException(@NonNull File[] dumpFiles, @NonNull CountDownLatch awaiter) {
        JavaDumpUploader dumpUploader = new JavaDumpUploader();
        dumpUploader.setUploader(mUploader);
        for (File dump : dumpFiles) {
            dumpUploader.processDumpFile(dump, awaiter);
            dump.delete();
        }
    }

    /**
     * Does nothing before uploadExceptionFiles has set the dump directory.
     */
    public void handleException(Throwable e, ExceptionMessage message, Context context) {
        if (mDumpDir == null) {
            return;
        }
        uploadRemainingExceptions();
        ((CrashCore.CrashInfoCollector) CrashEnvironment.getInstance().collector).collect(e, message);
        message.mLogUUID = FILE_NAME_BASE;
        mDumpFile = new File(mDumpDir, FILE_NAME_BASE + ".dump");
        try {
            AppUtils.writeStringToFile(mDumpFile, CrashEnvironment.getInstance().gson.toJson(message),
                    Charset.defaultCharset(), false);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        outputCommonMessage();
    }
}
