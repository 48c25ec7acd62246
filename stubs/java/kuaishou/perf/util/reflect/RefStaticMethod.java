/*
 * Stand-in for the perf SDK's reflection mirror of a hidden static method (not served by any
 * registry): calls the named method of a framework class; a failed lookup or call gives null.
 */
package kuaishou.perf.util.reflect;

import java.lang.reflect.Method;

public class RefStaticMethod {

    private Method method;

    public RefStaticMethod(String className, String methodName) {
        try {
            method = Class.forName(className).getDeclaredMethod(methodName);
            method.setAccessible(true);
        } catch (Throwable e) {
            method = null;
        }
    }

    public Object call() {
        try {
            return method == null ? null : method.invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}
