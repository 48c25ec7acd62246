package app.upload;

import app.api.service.ApiServices;
import app.media2.AppUtils;

import java.io.File;
import java.io.IOException;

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
            ApiServices.INSTANCE.getUploadApiService()
                    .uploadUgcAudio(String.valueOf(id), AppUtils.fileMd5(file), part)
                    .execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
