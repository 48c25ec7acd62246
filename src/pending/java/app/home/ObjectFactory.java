package app.home;

import app.factory.InstanceFactory;

/**
 * Every create() call returns a new HomeNavigatorImpl, never a shared one.
 */
public final class ObjectFactory implements InstanceFactory {
    @Override
    public Object create() {
        return new HomeNavigatorImpl();
    }
}
