/*
 * Retrofit endpoint that sends an OPTIONS request to a full URL supplied on each call.
 */
package app.host.speed;

import okhttp3.ResponseBody;

import retrofit2.http.OPTIONS;
import retrofit2.http.Url;

public interface SpeedTestService {

    @OPTIONS
    retrofit2.Call<ResponseBody> getSpeed(@Url String url);

}
