package app.util2;

/**
 * Marks an interface that ServiceLocator hands out; PluginConfig registers the factory of each.
 */
public interface LazyService {
}
