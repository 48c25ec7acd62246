/*
 * An ObjectFactory whose create returns a new CountryPickIntentFactory on each call, typed as
 * Object.
 */
package app.extension.music;

import app.provider.runtime.factory.base.ObjectFactory;
import app.countrypicker.CountryPickIntentFactory;

public final class MusicBaseServiceFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new CountryPickIntentFactory();
    }
}
