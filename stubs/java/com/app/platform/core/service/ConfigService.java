// Stand-in for the config service of the vendor's platform kit (not served by any registry): named
// configs as JSON text, and listeners for a name.
package com.app.platform.core.service;

public interface ConfigService {
    String getConfig(String name);

    void registerListener(String name, ConfigListener listener);
}
