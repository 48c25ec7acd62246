/*
 * Stand-in for the global settings of the vendor's media cache SDK (not served by any registry):
 * init makes the settings object that AwesomeCacheInitConfig.init is handed.
 */
package media.cache;

public final class MediaCache {
    private static final MediaCache INSTANCE = new MediaCache();

    public CacheConfig config;

    public static MediaCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (config == null) {
            config = new CacheConfig();
            config.type = "global";
            config.createdAt = System.currentTimeMillis();
        }
    }
}
