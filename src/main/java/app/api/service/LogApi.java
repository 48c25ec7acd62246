/*
 * Retrofit interface with one form-encoded POST that sends log text and an upload key and returns
 * an RxJava Observable wrapping a Long.
 */
package app.api.service;

import app.network.response.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import io.reactivex.Observable;

public interface LogApi {
  @FormUrlEncoded
  @POST("applog/log/sync")
  Observable<ApiResponse<Long>> syncLog(
      @Field("logContent") String logContent,
      @Field("uploadKey") String uploadKey
  );

}
