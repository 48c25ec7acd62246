package app.music.launcher;

import app.provider.runtime.factory.base.ObjectFactory;

public final class CategoryFactory implements ObjectFactory {

    @Override
    public Object create() {
        // Each call builds a fresh instance; nothing is cached or shared.
        return new MusicActivityLauncher();
    }
}
