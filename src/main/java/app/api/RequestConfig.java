package app.api;

import android.text.TextUtils;

import app.host.HostManager;
import app.host.HostType;
import app.network.error.ErrorHandlingAdapterFactory;
import app.network.log.NetworkLogListener;
import app.network.log.RequestRewriteInterceptor;
import app.network.log.SignatureInterceptor;
import app.network.retrofit.SchedulerProvider;

import java.lang.annotation.Annotation;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;

/**
 * Retrofit setup of the app's own server, one per host type. The base URL names the channel
 * under the symbolic domain ".api-host.example" ("http://api.api-host.example/rest/");
 * SignatureInterceptor swaps that host for the current host of the channel. The system property
 * "api.base.url" (for example "http://127.0.0.1:8080/rest/") replaces the base URL of every
 * channel; such a host maps to no channel and is used as it is. The same setting moves the app's
 * other fixed server addresses (host lists, crash collector, log upload) to its host.
 */
public class RequestConfig extends ApiConfig {

    public static final String BASE_URL_PROPERTY = "api.base.url";

    public final HostType hostType;

    public RequestConfig(HostType hostType) {
        super(SchedulerProvider.apiScheduler);
        this.hostType = hostType;
    }

    /** The host ("127.0.0.1:8080") of the base URL setting, or fallback when it is not set. */
    public static String hostOr(String fallback) {
        HttpUrl base = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, ""));
        return base == null ? fallback : base.host() + ":" + base.port();
    }

    /** A fixed address of the app's servers, moved to the base URL setting's scheme and host when it is set. */
    public static String pointAt(String url) {
        HttpUrl base = HttpUrl.parse(System.getProperty(BASE_URL_PROPERTY, ""));
        return base == null ? url
                : HttpUrl.parse(url).newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).toString();
    }

    @Override
    public String getBaseUrl() {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(baseUrl)) {
            return baseUrl;
        }
        return "http://" + hostType.channel.name + ".api-host.example/rest/";
    }

    @Override
    public OkHttpClient buildClient() {
        HostManager hostManager = RetrofitHolder.getRetrofitClient();
        return new OkHttpClient.Builder()
                .addInterceptor(new RequestRewriteInterceptor(hostManager))
                .addInterceptor(new SignatureInterceptor(hostManager))
                .eventListenerFactory(new NetworkLogListener.NetworkLogListenerFactory(hostType.channel.name))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Every call of the app's server goes through the result code check, the ticket refresh, the
     * IO retries and the error toast.
     */
    @Override
    public Observable<?> buildObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        return ErrorHandlingAdapterFactory.INSTANCE.adapt(observable, call, annotations);
    }
}
