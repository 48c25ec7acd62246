package app.push.fetch;

import app.net.result.ApiResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Push server calls of the Firebase channel: the delivery report of one push (1 shown, 3
 * filtered, with the filter's reason) and the token registration.
 */
public interface PushFetchApi {

    @FormUrlEncoded
    @POST("infra/push/ack/mv_master/report")
    Observable<ApiResult> report(@Field("push_id") String pushId, @Field("code") int code,
                                 @Field("reason") String reason);

    @FormUrlEncoded
    @POST("infra/push/token/mv_master/bind/firebase")
    Observable<ApiResult> register(@Field("did") String deviceId, @Field("uid") long userId,
                                   @Field("provider_token") String token);
}
