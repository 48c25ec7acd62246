/*
 * Describes one playback source. The builder gathers the fields, and build() checks them and
 * copies url, the local flag, the cache settings and the extras map into a DataSource. The player
 * opens the stream with getUrl and cacheConfig, and it reads the "data" entry of extras as its
 * current data object.
 */
package app.player;

import media.cache.CacheConfig;

import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Only url, local, cacheConfig and extras are kept. sourceName, contentType, expireTime and
 * cacheKey stay on the builder. cacheConfig and extras stay mutable.
 */
public final class DataSource {
    public final boolean local;
    public final String url;
    public CacheConfig cacheConfig;
    private DataSource(DataSourceBuilder builder) {
        url = builder.url;
        local = builder.local;
        cacheConfig = builder.cacheConfig;
        // The map is assigned, not copied, so later puts on the builder's extras also show up in
        // the built DataSource.
        extras = builder.extras;
    }

    public Map<Object, Object> extras;

    public String getUrl() {
        return url;
    }

    public static class DataSourceBuilder {

        public String sourceName;
        public String contentType;
        public long expireTime;
        public String cacheKey;
        public String url;
        public boolean local;
        public CacheConfig cacheConfig;
        public Map<Object, Object> extras = new HashMap<>();

        public DataSourceBuilder(String sourceName, String url) {
            this.sourceName = sourceName;
            this.url = url;
        }

        public DataSource build() {
            if (URLUtil.isNetworkUrl(this.url)) {
                // A network URL needs a cache key. An http or https URL with a null or empty
                // cacheKey throws, while a local path such as "/sdcard/v.mp4" builds with no key.
                if (TextUtils.isEmpty(this.cacheKey)) {
                    throw new IllegalArgumentException("cache key must not be empty");
                }
            }

            return new DataSource(this);
        }
    }

}
