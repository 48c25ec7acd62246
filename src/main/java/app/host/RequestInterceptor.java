/*
 * Hook that receives an OkHttp request and returns the request to send in its place.
 */
package app.host;

import okhttp3.Request;

public interface RequestInterceptor {

	Request intercept(Request request);

}
