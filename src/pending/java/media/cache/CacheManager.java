/*
 * Tracks a cached size per URL in a bounded, insertion-ordered map guarded by one lock and reached
 * through a lazily created singleton. Each public method first turns the URL into a key with
 * keyGenerator, so the generator must give the same key for the same URL on every call. updateSize
 * registers unknown URLs through addUrl, then stores the size.
 */
package media.cache;

import android.text.TextUtils;

import app.text2.TextHelper;

import com.kwai.cache.AwesomeCache;

import media.cache.util.UrlKeyGenerator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class CacheManager {

    public class CacheEntry{
        public long size=0;
    }

    /**
     * Once the map holds MAX_SIZE entries, addUrl drops the REMOVE_COUNT oldest. At 100 entries it
     * removes 20, leaving 80, and then inserts the new key, making 81.
     */
    private final int MAX_SIZE = 100;
    private final int REMOVE_COUNT = 20;
    public static CacheManager instance;
    public final Object lock = new Object();
    /**
     * LinkedHashMap keeps insertion order, so the iterator in addUrl starts at the oldest key. The
     * constructor argument only sets the initial capacity.
     */
    public Map<String, CacheEntry> entries = new LinkedHashMap<>(MAX_SIZE);

    public KeyGenerator keyGenerator = new KeyGenerator() {
        @Override
        public String generateKey(String url) {
            return UrlKeyGenerator.generateKey(url);
        }
    };

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public long getCachedSize(String urlKey) {
        long result = 0;

        if (TextUtils.isEmpty(urlKey)) return result;

        String key = keyGenerator.generateKey(urlKey);
        synchronized (lock) {

            // An unknown key and a null entry both give 0, so a caller cannot tell a missing URL
            // from a size of zero.
            if (!entries.containsKey(key)) {
                return result;
            }
            CacheEntry entry = entries.get(key);
            if (entry != null) {
                result = entry.size;
            }
        }
        return result;
    }

    public String addUrl(String urlKey){
        if (TextUtils.isEmpty(urlKey)) return null;
        TextHelper.newBuilder("size:").append(entries.size()).append(", add url:").append(urlKey).toString();

        synchronized (lock) {
            if (entries.size() >= MAX_SIZE) { //need remove some entries.
                int count = 0;
                Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
                while (iterator.hasNext()) {
                    iterator.next();
                    iterator.remove();
                    count++;
                    if (count >= REMOVE_COUNT) {
                        break;
                    }
                }
            }

            String key = keyGenerator.generateKey(urlKey);
            // Adding a key that is already present keeps its existing entry and size and returns
            // the same key.
            if (!entries.containsKey(key)) {
                CacheEntry entry = new CacheEntry();
                AwesomeCache.isFullyCached(key);
                entries.put(key, entry);
            }
            return key;
        }
    }

    public void updateSize(String urlKey, long size){
        if(TextUtils.isEmpty(urlKey)) return;
        if(size<0) return;

        String key = keyGenerator.generateKey(urlKey);
        synchronized (lock){
            if(!entries.containsKey(key)){
                // addUrl takes lock again from inside this block, which does not deadlock because
                // Java monitors are reentrant. It may evict older entries before adding this one.
                addUrl(urlKey);
            }

            CacheEntry entry = entries.get(key);
            if(entry !=null){
                entry.size = size;
            }
        }
    }
}
