package app.upload;

import app.api.service.ApiServices;
import app.cache2.CacheDirs;
import app.media2.AppUtils;

import java.io.File;
import java.io.IOException;

import io.reactivex.Completable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends a zip of voice recordings to the audio upload endpoint under the given id. Runs on the
 * caller's thread.
 */
public class AudioUploader {
    public static final AudioUploader uploader = new AudioUploader();

    public void upload(long id, String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/zip"), file));
        try {
            // A sent archive is deleted, so only unsent ones are left for resumeTask.
            if (ApiServices.INSTANCE.getUploadApiService()
                    .uploadUgcAudio(String.valueOf(id), AppUtils.fileMd5(file), part)
                    .execute().isSuccessful()) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends again the recording archives (record_upload_*.zip in the temp cache dir) that earlier
     * uploads left unsent, each under an id made as MvAudioBuilder makes it.
     */
    public static Completable resumeTask() {
        return Completable.fromAction(() -> {
            File[] archives = CacheDirs.getTempCacheDir().listFiles(
                    (dir, name) -> name.startsWith("record_upload_") && name.endsWith(".zip"));
            if (archives == null) {
                return;
            }
            for (File archive : archives) {
                String fileName = archive.getName().substring(0, archive.getName().length() - 4);
                long id = (archive.lastModified() - 1555758862616L) * 10000L + fileName.hashCode();
                uploader.upload(id, archive.getAbsolutePath());
            }
        });
    }
}
