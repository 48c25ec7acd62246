/*
 * Object factory whose create call returns a new MvLauncherImpl each time.
 */
package app.core.navigation;

import app.provider.runtime.factory.base.ObjectFactory;
import app.mv.launch.MvLauncherImpl;

public final class HomeFeatureFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new MvLauncherImpl();
    }
}
