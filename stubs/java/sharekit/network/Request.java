/*
 * Stand-in for the vendor kit's request to the app's server: a POST of the form parameters to
 * the path under the app's API base URL (RequestConfig, which a setting points at any host), with
 * the JSON answer parsed into the given class by Gson. The callback runs on the main thread.
 */
package sharekit.network;

import app.api.RequestConfig;
import app.host.HostType;
import app.util.Checks;
import sharekit.util.RequestCallback;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Request {

    public final String biz;
    public final String namespace;
    public final boolean secure;

    private Request(RequestBuilder builder) {
        this.biz = builder.biz;
        this.namespace = builder.namespace;
        this.secure = builder.secure;
    }

    /**
     * urlParams go into the query; params, when given, form the body, otherwise body is sent.
     */
    public void send(String path, Map<String, String> urlParams, Map<String, String> params, RequestBody body,
                     final Class<?> resultClass, final RequestCallback callback) {
        RequestConfig config = new RequestConfig(HostType.API);
        HttpUrl base = HttpUrl.parse(config.getBaseUrl());
        HttpUrl url = base == null ? null : base.resolve(path);
        if (url == null) {
            deliverFailure(callback, new IOException("bad url: " + path));
            return;
        }
        HttpUrl.Builder urlBuilder = url.newBuilder();
        if (urlParams != null) {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        RequestBody requestBody = body;
        if (params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
            requestBody = form.build();
        }
        okhttp3.Request request = new okhttp3.Request.Builder().url(urlBuilder.build()).post(requestBody).build();
        OkHttpClient client = config.buildClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("http " + response.code());
                    }
                    final Object result = new Gson().fromJson(response.body().string(), resultClass);
                    Checks.runOnMainThread(() -> callback.onSuccess(result));
                } catch (Exception e) {
                    deliverFailure(callback, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliverFailure(final RequestCallback callback, final Throwable e) {
        Checks.runOnMainThread(() -> callback.onFailure(e));
    }

    public static class RequestBuilder {
        public final String biz;
        public String namespace;
        public boolean secure;

        public RequestBuilder(String biz) {
            this.biz = biz;
        }

        public Request build() {
            return new Request(this);
        }
    }
}
