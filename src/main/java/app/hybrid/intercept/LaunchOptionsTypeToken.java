/*
 * Gson type token for Map<String, Object>, which UrlKeyParamsInterceptor uses to parse the launch
 * options JSON.
 */
package app.hybrid.intercept;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class LaunchOptionsTypeToken extends TypeToken<Map<String, Object>> {
    public LaunchOptionsTypeToken(UrlKeyParamsInterceptor interceptor) {
    }
}
