package app.tracer.upload;

import android.text.TextUtils;

import app.tracer.task.LogTask;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the task's network type, system version and app version info to the upload request as
 * headers; empty values are left out.
 */
public class UploadHeaderInterceptor implements Interceptor {

    public final LogTask task;

    public UploadHeaderInterceptor(LogTask task) {
        this.task = task;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(task.networkType)) {
            builder.header("network-type", task.networkType);
        }
        if (!TextUtils.isEmpty(task.osVersion)) {
            builder.header("os-version", task.osVersion);
        }
        if (!TextUtils.isEmpty(task.versionInfo)) {
            builder.header("version-info", task.versionInfo);
        }
        return chain.proceed(builder.build());
    }
}
