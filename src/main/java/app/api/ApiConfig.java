package app.api;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import okhttp3.OkHttpClient;
import retrofit2.Call;

/**
 * What a Retrofit service is built from: base URL, client, Gson, the scheduler calls run on, and
 * the hooks that wrap each call and its Observable. Subclasses give the base URL.
 */
public abstract class ApiConfig {

    public final Scheduler scheduler;

    public ApiConfig(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public abstract String getBaseUrl();

    public Scheduler getScheduler() {
        return scheduler;
    }

    public Gson getGson() {
        return new Gson();
    }

    public OkHttpClient buildClient() {
        return new OkHttpClient.Builder().build();
    }

    public Call<Object> buildCall(Call<Object> call) {
        return call;
    }

    public Observable<?> buildObservable(Observable<?> observable, Call<Object> call, Annotation[] annotations) {
        return observable;
    }
}
