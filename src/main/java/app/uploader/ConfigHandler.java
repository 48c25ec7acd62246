/*
 * Turns a JSON config message into the active runtime config and hands any action tasks to a
 * TaskReceiver. Listeners registered for a ConfigEvent live in an EnumMap of sets guarded by LOCK.
 * When a new message carries a check interval that differs from the current one, the
 * CHECK_INTERVAL listeners are notified before the static config is replaced. The set of listeners
 * is copied under the lock, so the callbacks run outside it.
 */
package app.uploader;

import android.text.TextUtils;

import app.uploader.internal.TaskReceiver;
import app.uploader.net.GsonHolder;

import com.google.common.base.Optional;
import com.google.gson.internal.Primitives;
import com.kwai.logger.model.ObiwanConfig;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;

public class ConfigHandler {
  public enum ConfigEvent {
    /**
     * 检查间隔发生变化时触发
     */
    CHECK_INTERVAL,

    RETRY_DELAY,
  }

  public interface ConfigListener {
    void onConfigChanged();
  }

  /**
   * Guards listenersByEvent; registerListener and the copy step in applyConfig both synchronize on
   * it.
   */
  public static final Object LOCK = new Object();

  public static final EnumMap<ConfigEvent, Set<ConfigListener>> listenersByEvent =
      new EnumMap<>(ConfigEvent.class);

  // 当前生效的运行时配置
  public static ObiwanConfig.RuntimeConfig config = new ObiwanConfig.RuntimeConfig();

  /**
   * A null or empty message is ignored. If parsing throws or yields null, a fresh ObiwanConfig is
   * used instead, so no exception leaves this method from parsing.
   */
  public static void applyConfig(TaskReceiver callback, String message) {
    if (TextUtils.isEmpty(message)) {
      return;
    }
    ObiwanConfig payload;
    try {
      Object parsed = GsonHolder.GSON.fromJson(message, (Type) ObiwanConfig.class);
      // Primitives.wrap returns a non-primitive class unchanged, so this is a plain checked cast
      // to ObiwanConfig.
      payload = Primitives.wrap(ObiwanConfig.class).cast(parsed);
    } catch (Exception e) {
      LogManager.log(16, "parse start up config:", "", e);
      payload = new ObiwanConfig();
    }
    if (payload == null) {
      payload = new ObiwanConfig();
    }
    if (payload.config != null) {
      // 如果检测间隔发生了变化，则通知所有的监听者
      if (payload.config.checkInterval != config.checkInterval) {
        Object listeners;
        synchronized (LOCK) {
          Set<ConfigListener> registered = listenersByEvent.get(ConfigEvent.CHECK_INTERVAL);
          // Copying while holding the lock lets listeners run without LOCK held, and a
          // registerListener call made during notification cannot disturb the loop.
          listeners = registered == null ? null : new HashSet<ConfigListener>(registered);
        }
        // An event with no registered set yields null here, which becomes an empty set, so nothing
        // is called.
        for (ConfigListener listener : (Set<ConfigListener>) Optional.fromNullable(listeners).or(Collections.emptySet())) {
          // Listeners run before the assignment below, so reading ConfigHandler.config inside
          // onConfigChanged still returns the previous config.
          listener.onConfigChanged();
        }
      }
      config = payload.config;
    }
    if (payload.action != null) {
      // Runs on the caller's thread, after any config swap above.
      callback.onTasks(payload.action.tasks);
    }
  }

  /**
   * The set is created lazily with capacity 4. Because it is a HashSet, registering the same
   * listener twice for one event keeps a single entry.
   */
  public static void registerListener(final ConfigEvent event, final ConfigListener listener) {
    synchronized (LOCK) {
      Set<ConfigListener> listeners = listenersByEvent.get(event);
      if (listeners == null) {
        listeners = new HashSet<>(4);
        listenersByEvent.put(event, listeners);
      }

      listeners.add(listener);
    }
  }
}
