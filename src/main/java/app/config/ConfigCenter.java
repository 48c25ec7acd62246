package app.config;

import bootstrap.ConfigDelegate;

import com.app.platform.core.service.ConfigListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Named configs read through the delegate, and the listeners waiting for each name.
 */
public final class ConfigCenter {
    public static final class Holder {
        public static final ConfigCenter INSTANCE = new ConfigCenter();
    }

    public volatile ConfigDelegate delegate;
    public final Map<String, List<ConfigListener>> listeners = new ConcurrentHashMap<>();

    public String getConfig(String name) {
        ConfigDelegate source = delegate;
        return source == null ? null : source.getConfig(name);
    }

    public synchronized void registerListener(String name, ConfigListener listener) {
        List<ConfigListener> list = listeners.get(name);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            listeners.put(name, list);
        }
        list.add(listener);
    }

    /**
     * Hands the listeners of each name its config from the configs just loaded; a name with no
     * config there is left alone.
     */
    public void publish(Map<String, String> configs) {
        for (Map.Entry<String, List<ConfigListener>> entry : listeners.entrySet()) {
            String value = configs.get(entry.getKey());
            if (value != null) {
                for (ConfigListener listener : entry.getValue()) {
                    listener.onConfigUpdated(value);
                }
            }
        }
    }
}
