/*
 * Body type carrying throttle status, expiry, delay and raw response.
 */
package app.net.call;

import okhttp3.Response;

public class ThrottledResponse<T> {
    public int statusCode;
    public long expireMs;
    public long delayMs;
    public Response response;
}
