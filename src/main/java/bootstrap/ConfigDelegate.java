package bootstrap;

import app.feed.template.ConfigStore;

/**
 * Reads named configs from the server configs that the cold start saved.
 */
public class ConfigDelegate {
    public String getConfig(String name) {
        return ConfigStore.Holder.instance.cache.get(name);
    }
}
