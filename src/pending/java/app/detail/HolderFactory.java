package app.detail;

import app.inject.core.provider.factory.ObjectFactory;

/**
 * Every create call returns a new DefaultHolder, so nothing is shared between calls.
 */
public final class HolderFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new DefaultHolder();
    }
}
