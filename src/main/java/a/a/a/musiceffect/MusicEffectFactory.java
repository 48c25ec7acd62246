/*
 * Supplies a new EffectServiceImpl from every create call, through the ObjectFactory interface.
 */
package a.a.a.musiceffect;

import app.provider.runtime.factory.base.ObjectFactory;

public final class MusicEffectFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new EffectServiceImpl();
    }
}
