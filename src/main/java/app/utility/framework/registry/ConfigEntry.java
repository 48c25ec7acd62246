package app.utility.framework.registry;

import app.provider.runtime.factory.base.ObjectFactory;

/**
 * One registration: the factory for a key, and the id it was registered under.
 */
public class ConfigEntry {
    public final ObjectFactory<?> factory;
    public final int id;

    public ConfigEntry(ObjectFactory<?> factory, int id) {
        this.factory = factory;
        this.id = id;
    }
}
