/*
 * Stand-in for the options of the vendor's video player SDK (not served by any registry): the
 * context, the address (or addresses) to play and the cache settings.
 */
package media.cache;

import android.content.Context;

import java.util.List;

public class PlayerOptions {
    public final Context context;
    public String url;
    public List<String> urls;
    public CacheConfig cacheConfig;

    public PlayerOptions(Context context) {
        this.context = context;
    }
}
