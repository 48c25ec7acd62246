/*
 * Static map from session id to a soft reference to the caller's share listener. It is filled when
 * a share is launched, then read and emptied when the result comes back. Writes and removals are
 * synchronized on the class; getListener reads without the lock.
 */
package com.kwai.opensdk.share;

import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 快手分享事件缓存回调
 */
public final class ListenerCache {

  public static Map<String, SoftReference<IShareListener>> listeners = new HashMap<>(1);

  public static synchronized void putListener(String sessionId, SoftReference<IShareListener> listener) {
    // A reference to null is not stored. A softly reachable listener may still be cleared later,
    // so readers must check get().
    if (TextUtils.isEmpty(sessionId) || listener.get() == null) {
      return;
    }
    listeners.put(sessionId, listener);
  }

  public static SoftReference<IShareListener> getListener(String sessionId) {
    if (TextUtils.isEmpty(sessionId)) {
      return null;
    }
    return listeners.get(sessionId);
  }

  public static synchronized void removeListenerById(String sessionId) {
    if (TextUtils.isEmpty(sessionId)) {
      return;
    }
    listeners.remove(sessionId);
  }

  public static synchronized void clearAll() {
    listeners.clear();
  }

  public static synchronized void removeListener(IShareListener iShareListener) {
    if (iShareListener == null) {
      return;
    }
    // Removal goes through the key iterator so entries can be deleted while iterating; every
    // session bound to an equal listener is dropped.
    for (Iterator<String> iterator = listeners.keySet().iterator(); iterator.hasNext(); ) {
      String key = iterator.next();
      if (!TextUtils.isEmpty(key) && listeners.get(key) != null
          && listeners.get(key).get() != null && listeners.get(key).get().equals(iShareListener)) {
        iterator.remove();
      }
    }
  }
}
