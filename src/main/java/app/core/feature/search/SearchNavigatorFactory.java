/*
 * Object factory returning a fresh SearchNavigatorImpl on every create call, keeping no instance.
 */
package app.core.feature.search;

import app.provider.runtime.factory.base.ObjectFactory;
import app.res.drawable2.SearchNavigatorImpl;

public final class SearchNavigatorFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new SearchNavigatorImpl();
    }
}
