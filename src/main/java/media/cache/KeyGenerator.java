/*
 * Maps a URL string to a cache key, which CacheManager uses to index its entries.
 */
package media.cache;

public interface KeyGenerator {
    String generateKey(String url);
}
