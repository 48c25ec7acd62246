/*
 * Object factory whose create call builds a new ProfileNavigatorImpl every time.
 */
package app.factory;

import app.provider.runtime.factory.base.ObjectFactory;

public final class EntryFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new ProfileNavigatorImpl();
    }
}
