// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.ku;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls a static method of a class found by name; get() gives the result.
 */
public class ReflectProxy {
  private final String className;
  private Object result;

  private ReflectProxy(String className) {
    this.className = className;
  }

  public static ReflectProxy on(String className) {
    return new ReflectProxy(className);
  }

  public ReflectProxy call(String name, Object[] args) {
    try {
      for (Method method : Class.forName(className).getDeclaredMethods()) {
        if (method.getName().equals(name) && Modifier.isStatic(method.getModifiers())
            && method.getParameterTypes().length == args.length) {
          method.setAccessible(true);
          result = method.invoke(null, args);
          return this;
        }
      }
      throw new NoSuchMethodException(className + "." + name);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  public Object get() {
    return result;
  }
}
