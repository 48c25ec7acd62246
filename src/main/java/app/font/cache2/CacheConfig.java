/*
 * Holds a cache name, a size limit and a file-count limit. They are copied from a Builder, whose
 * public fields must be set before the constructor runs.
 */
package app.font.cache2;

public final class CacheConfig {
    public String name;
    public int maxSize;
    public int maxCount;
    public CacheConfig(Builder builder) {
        this.name = builder.name;
        this.maxSize = builder.maxSize;
        this.maxCount = builder.maxCount;
    }
    public int getMaxCount() {
        return this.maxCount;
    }

    public static class Builder {
        public String name;
        public int maxSize;
        public int maxCount;
    }
}
