package app.cache3;

import android.content.SharedPreferences;

/**
 * The name most callers use for KvEditor.
 */
public final class CacheProvider {
    public static final KvEditor instance = KvEditor.INSTANCE;

    public static SharedPreferences getPreferences(String name) {
        return KvEditor.INSTANCE.getPreferences(name);
    }
}
