/*
 * Stand-in for the cache settings of the vendor's video player SDK (not served by any registry).
 * It only carries what the callers set: the kind of play, when it started and the cache key.
 */
package media.cache;

public class CacheConfig {
    public String type;
    public long createdAt;
    public String key;
}
