package app.tracer.task;

import android.content.Context;

import app.uploader.ConfigHandler;

import java.io.File;

/**
 * The one log upload that may run at a time: whether it runs, where its zip goes, and the largest
 * zip that may go over a mobile network (the config's max_upload_file_size, in MB).
 */
public final class LogUploadState {

    public static final LogUploadState INSTANCE = new LogUploadState();

    public volatile boolean isUploading;
    public long maxMobileUploadSize;
    private String zipFilePath;

    public void init(Context context) {
        zipFilePath = new File(context.getCacheDir(), "obiwan_log.zip").getPath();
        maxMobileUploadSize = ConfigHandler.config.maxUploadFileSize * 1024L * 1024L;
    }

    public String getZipFilePath() {
        return zipFilePath;
    }
}
