/*
 * Object factory returning a fresh SettingsServiceImpl on every create call, keeping no instance.
 */
package app.core.feature.settings;

import app.provider.runtime.factory.base.ObjectFactory;
import app.res.drawable.SettingsServiceImpl;

public final class SettingsServiceFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new SettingsServiceImpl();
    }
}
