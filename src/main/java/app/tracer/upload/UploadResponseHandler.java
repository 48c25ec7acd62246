/*
 * Turns OkHttp's answer to an upload call into the UploadCallback's success or failure. Every
 * failure is reported under REQUEST_UPLOAD's code, and the token is used only to label the failure
 * message.
 */
package app.tracer.upload;

import app.tracer.MyLog;
import app.tracer.task.UploadCallback;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads the reply of a file upload: a successful reply whose result is 1 is a success, anything
 * else a REQUEST_UPLOAD failure.
 */
public class UploadResponseHandler implements Callback {

    public final UploadCallback callback;
    public final String uploadToken;

    public UploadResponseHandler(UploadCallback callback, String uploadToken) {
        this.callback = callback;
        this.uploadToken = uploadToken;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MyLog.error(e);
        if (callback != null) {
            callback.onFailure(UploadErrorCode.REQUEST_UPLOAD.code, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once, before the status check, so a failure message can quote it; an
        // absent body counts as empty text.
        String body = response.body() == null ? "" : response.body().string();
        boolean success = false;
        if (response.isSuccessful()) {
            try {
                // A body that isn't JSON or has no result field stays a failure. For example,
                // {"result":0} and an HTTP 500 both end in onFailure with the status and body.
                success = new JSONObject(body).optInt("result", -1) == 1;
            } catch (Exception e) {
                MyLog.error(e);
            }
        }
        if (callback == null) {
            return;
        }
        if (success) {
            callback.onSuccess();
        } else {
            callback.onFailure(UploadErrorCode.REQUEST_UPLOAD.code, "upload " + uploadToken + ": " + response.code() + " " + body);
        }
    }
}
