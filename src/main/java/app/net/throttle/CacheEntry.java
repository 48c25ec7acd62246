/*
 * Stores a delay and an expiry time equal to now plus the given lifetime.
 */
package app.net.throttle;

public class CacheEntry {
    public final long delayMs;
    public final long expiresAt;
    public CacheEntry(long expireMs,long delayMs) {
        this.expiresAt = System.currentTimeMillis()+expireMs;
        this.delayMs = delayMs;
    }
}
