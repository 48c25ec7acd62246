package app.provider.runtime.factory.base;

/**
 * Makes the object that a registry hands out for its key.
 */
public interface ObjectFactory<T> {
    T create();
}
