/*
 * One step over a value of type T that receives the variable map and activity and returns the
 * value, possibly replaced.
 */
package app.hybrid.intercept;

import com.kwai.yoda.YodaWebViewActivity;

import java.util.Map;

public interface Interceptor<T> {
    T intercept(T t, Map<String, String> variableMap, YodaWebViewActivity activity);
}
