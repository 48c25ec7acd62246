/*
 * Each create() call builds a new instance; nothing is cached between calls.
 */
package app.res.v2;

import app.provider.runtime.factory.base.ObjectFactory;

/**
 * 创建 MvWebNavigatorImpl 实例的工厂
 */

public final class EffectFactory implements ObjectFactory {

    @Override
    public Object create() {
        return new MvWebNavigatorImpl();
    }
}
