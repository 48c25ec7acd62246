/*
 * Retrofit endpoint that POSTs a prepared request body to applog/log and emits the parsed
 * LogResponse.
 */
package app.log.net;

import app.log.model.LogResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LogApi {

    @POST("applog/log")
    Observable<LogResponse> upload(@Body RequestBody log);
}
