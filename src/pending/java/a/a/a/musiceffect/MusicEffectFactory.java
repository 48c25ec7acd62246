package a.a.a.musiceffect;

import app.plugin.api.base.factory.ObjectFactory;

/**
 * Each create call returns a new EffectServiceImpl; no instance is shared.
 */
public final class MusicEffectFactory implements ObjectFactory {
    @Override
    public Object create() {
        return new EffectServiceImpl();
    }
}
