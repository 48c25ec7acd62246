/*
 * get is the only path; getService and resolve just forward to it, and its lock covers the cache,
 * the one-time config load and the factory call.
 */
package app.util2;

import app.provider.runtime.factory.base.ObjectFactory;
import app.utility.framework.registry.ConfigEntry;

import com.velbeno.utility.plugin.PluginConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one shared instance per service interface, made on first request by the factory that
 * PluginConfig registers for it.
 */
public final class ServiceLocator {
    private static final Map<Class<?>, Object> sInstances = new HashMap<>();
    private static Map<Class, Collection<ConfigEntry>> sConfig;

    public static synchronized <T> T get(Class<T> clazz) {
        Object instance = sInstances.get(clazz);
        // A factory result of null is not remembered, so the factory runs again on the next
        // request.
        if (instance == null) {
            if (sConfig == null) {
                sConfig = PluginConfig.getConfig();
            }
            // With several registrations for the class, the first in the collection's order is
            // used.
            ObjectFactory<?> factory = sConfig.get(clazz).iterator().next().factory;
            instance = factory.create();
            sInstances.put(clazz, instance);
        }
        return (T) instance;
    }

    public static <T> T getService(Class<T> clazz) {
        return get(clazz);
    }

    public static <T> T resolve(Class<T> clazz) {
        return get(clazz);
    }
}
