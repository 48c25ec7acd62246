package app.factory3;

import app.provider.runtime.factory.base.ObjectFactory;

/**
 * Each call to create() builds a new ShareController, so no instance is shared.
 */
public final class ProviderFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new ShareController();
    }
}
