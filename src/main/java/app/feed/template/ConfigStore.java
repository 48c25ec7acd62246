/*
 * Keeps a string-to-string config map in memory for typed getters and persists it as JSON at
 * CacheDirs.getAbConfigPath(). load reads that file on the I/O scheduler, parses it with Gson,
 * merges in TemplateFeedConfig's column map, replaces cache and json, and publishes the map to
 * ConfigCenter. If reading or parsing fails, only the column map is kept and nothing is published.
 * Until a load callback runs, cache is empty and every getter returns its default.
 */
package app.feed.template;

import com.google.gson.Gson;

import app.cache2.CacheDirs;
import app.config.ConfigCenter;
import app.network.retrofit.SchedulerProvider;
import app.storage.text.FileTextSource;
import app.storage.text.FileTextWriter;
import app.ui.adapter.JsonUtils;

import android.annotation.SuppressLint;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {
    /**
     * The nested holder creates the shared instance when Holder is first accessed, under the JVM's
     * class-initialization guarantee.
     */
    public static class Holder {
        public static ConfigStore instance = new ConfigStore(null);
    }

    /**
     * load's callbacks replace both fields whole rather than mutating them, and volatile makes the
     * new references visible to getters on other threads.
     */
    public volatile Map<String, String> cache = new HashMap<>();
    public volatile String json = "";

    public ConfigStore(MapTypeToken token) {
    }

    public boolean getBoolean(String key, boolean defVal) {
        try {
            String value = cache.get(key);
            if (value == null) {
                return defVal;
            }
            // Any stored text other than "true" in any case, such as "1" or "yes", gives false,
            // not defVal.
            return Boolean.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    public int getInt(String key, int defVal) {
        try {
            String value = cache.get(key);
            if (value == null) {
                return defVal;
            }
            // A non-numeric value such as "abc" throws NumberFormatException, which is caught
            // below, so defVal is returned.
            return Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
            return defVal;
        }
    }

    @SuppressLint({"CheckResult"})
    public void save(Map map) {
        synchronized (this) {
            new FileTextWriter(JsonUtils.toJson(map), CacheDirs.getAbConfigPath()).read().subscribeOn(SchedulerProvider.ioScheduler).subscribe();
        }
    }

    @SuppressLint({"CheckResult"})
    public void load() {
        synchronized (this) {
            new FileTextSource(new File(CacheDirs.getAbConfigPath())).read()
                    .subscribeOn(SchedulerProvider.ioScheduler)
                    .subscribe((value) -> {
                        // Column-map keys are put after parsing, so they override same-named keys
                        // read from the file.
                        Map<String, String> loaded = new Gson().fromJson(value, new MapTypeToken(this).getType());
                        loaded.putAll(TemplateFeedConfig.Companion.getColumnMap());
                        json = new JSONObject(loaded).toString();
                        cache = loaded;
                        ConfigCenter.Holder.INSTANCE.publish(loaded);
                    }, (error) -> {
                // When the file is missing or unreadable, the defaults are the column map alone
                // and ConfigCenter is not notified.
                Map<String, String> defaults = new HashMap<>();
                defaults.putAll(TemplateFeedConfig.Companion.getColumnMap());
                json = new JSONObject(defaults).toString();
                cache = defaults;
            });
        }
    }
}
