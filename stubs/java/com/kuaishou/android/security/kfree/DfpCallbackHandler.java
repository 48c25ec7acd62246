// Stand-in for the device security SDK (com.kuaishou.android.security), which no registry serves; its
// engine is native. Only the members the app and KSecurity use.
package com.kuaishou.android.security.kfree;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Receives the calls of the device-id engine on its callback type and hands them to the app.
 */
public class DfpCallbackHandler implements InvocationHandler {
  private final ISecurityDfpCallback callback;

  public DfpCallbackHandler(ISecurityDfpCallback callback) {
    this.callback = callback;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    if (callback == null) {
      return null;
    }
    if ("onSuccess".equals(method.getName())) {
      callback.onSuccess((String) args[0]);
    } else if ("onFailed".equals(method.getName())) {
      callback.onFailed((Integer) args[0], (String) args[1]);
    }
    return null;
  }
}
