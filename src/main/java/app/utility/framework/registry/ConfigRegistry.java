package app.utility.framework.registry;

import app.provider.runtime.factory.base.ObjectFactory;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

/**
 * Keys (interface classes) to their registrations, in the order they were made.
 */
public class ConfigRegistry {
    public final Multimap<Class, ConfigEntry> entries = ArrayListMultimap.create();

    public void register(Class clazz, ObjectFactory<?> factory, int id) {
        entries.put(clazz, new ConfigEntry(factory, id));
    }
}
