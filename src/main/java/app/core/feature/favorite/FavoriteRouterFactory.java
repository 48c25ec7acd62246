/*
 * Object factory whose create call returns a new FavoriteRouterImpl each time.
 */
package app.core.feature.favorite;

import app.provider.runtime.factory.base.ObjectFactory;
import app.favorite.FavoriteRouterImpl;

public final class FavoriteRouterFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new FavoriteRouterImpl();
    }
}
