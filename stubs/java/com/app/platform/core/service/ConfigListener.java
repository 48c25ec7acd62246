// Stand-in for the config service of the vendor's platform kit (not served by any registry).
package com.app.platform.core.service;

public interface ConfigListener {
    void onConfigUpdated(String config);
}
