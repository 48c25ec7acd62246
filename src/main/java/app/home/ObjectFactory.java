/*
 * Factory whose create method returns a new HomeNavigatorImpl on every call.
 */
package app.home;

public final class ObjectFactory implements app.provider.runtime.factory.base.ObjectFactory {
    @Override
    public Object create() {
        return new HomeNavigatorImpl();
    }
}
