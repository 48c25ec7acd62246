/*
 * Calls the log task server with form-encoded POSTs. The Retrofit service is built on the first
 * call, with Gson parsing the replies and RxJava 2 Observables as the return type. Both public
 * methods get the service through the same synchronized accessor. No request goes out until the
 * returned Observable is subscribed.
 */
package app.tracer.api;

import app.api.RequestConfig;
import app.tracer.model.TaskResponse;
import app.tracer.model.TaskResult;

import io.reactivex.Observable;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The log task server, on the host of the log file uploads: asks whether a task may begin, and
 * tells it that a task ended.
 */
public final class TaskApi {

    public static final TaskApi INSTANCE = new TaskApi();

    interface Service {
        @FormUrlEncoded
        @POST("rest/log/sdk/task/checkBegin")
        Observable<TaskResponse<TaskResult>> checkBegin(@Field("taskId") String taskId, @Field("did") String did);

        /**
         * progress and extra are sent as form fields alongside taskId and did; Retrofit leaves a
         * null extra out of the form.
         */
        @FormUrlEncoded
        @POST("rest/log/sdk/task/notifyEnd")
        Observable<TaskResponse<TaskResult>> notifyEnd(@Field("taskId") String taskId, @Field("did") String did,
                @Field("progress") int progress, @Field("extra") String extra);
    }

    private Service service;

    /**
     * Synchronized so that concurrent first calls build only one service; later calls reuse the
     * cached instance.
     */
    private synchronized Service service() {
        if (service == null) {
            // The base URL is whatever RequestConfig.pointAt returns; Retrofit requires it to end
            // in a slash so the relative paths above resolve under it.
            service = new Retrofit.Builder()
                    .baseUrl(RequestConfig.pointAt("https://upload.example/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(Service.class);
        }
        return service;
    }

    public Observable<TaskResponse<TaskResult>> checkBegin(String taskId, String did) {
        return service().checkBegin(taskId, did);
    }

    public Observable<TaskResponse<TaskResult>> notifyEnd(String taskId, String did, int progress, String extra) {
        return service().notifyEnd(taskId, did, progress, extra);
    }
}
