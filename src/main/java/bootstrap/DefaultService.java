/*
 * Both calls forward unchanged to the ConfigCenter singleton, so lookups and listeners share its
 * state.
 */
package bootstrap;

import app.config.ConfigCenter;

import com.app.platform.core.service.ConfigListener;
import com.app.platform.core.service.ConfigService;

/**
 * The platform kit's config service, answered by ConfigCenter.
 */
public class DefaultService implements ConfigService {
    @Override
    public String getConfig(String name) {
        return ConfigCenter.Holder.INSTANCE.getConfig(name);
    }

    @Override
    public void registerListener(String name, ConfigListener listener) {
        // The listener is passed on as given; how it is kept is up to ConfigCenter.
        ConfigCenter.Holder.INSTANCE.registerListener(name, listener);
    }
}
