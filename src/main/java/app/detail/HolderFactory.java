/*
 * Factory whose create call returns a new DefaultHolder each time.
 */
package app.detail;

import app.provider.runtime.factory.base.ObjectFactory;

public final class HolderFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new DefaultHolder();
    }
}
