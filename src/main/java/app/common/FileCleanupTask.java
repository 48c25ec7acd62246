package app.common;

import app.upload.model.UploadResult;

import java.io.File;

import io.reactivex.functions.Function;

/**
 * Marks an upload result with the path of the uploaded file, so that its receiver can delete the
 * file after a success.
 */
public class FileCleanupTask implements Function<UploadResult, UploadResult> {

    public final File file;

    public FileCleanupTask(File file) {
        this.file = file;
    }

    @Override
    public UploadResult apply(UploadResult result) {
        return AppUtils.withFilePath(file, result);
    }
}
