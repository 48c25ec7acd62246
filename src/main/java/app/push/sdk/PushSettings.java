/*
 * Stores push state as strings in a SharedPreferences file named after the package. Inside the
 * push process it reads and writes that file directly; other processes go through PushProvider, so
 * all processes share one copy of the values. Token and time maps are stored as Gson JSON. Each
 * read and write gets its context from PushManager's config, so PushManager.init must run first.
 */
package app.push.sdk;

import app.push.init.PushSdkCallbacks;
import push.util.ProcessUtils;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.velbeno.gifshow.push.PushProvider;
import com.velbeno.gifshow.push.model.PushRegisterResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;

/**
 * Push Configurations storage.
 */
public class PushSettings {

    /**
     * TypeTokens keep the generic map types, so Gson can return Map<String, Long> and Map<String,
     * String> rather than untyped maps.
     */
    public static final Type longMapType = new TypeToken<Map<String, Long>>() {
    }.getType();
    public static final Type stringMapType = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile PushSettings instance;

    public SharedPreferences preferences;

    /**
     * Only the context from the first call is used; later callers get the same instance whatever
     * context they pass.
     */
    public static PushSettings getInstance(Context context) {
        if (instance == null) {
            synchronized (PushSettings.class) {
                if (instance == null) {
                    instance = new PushSettings(context);
                }
            }
        }
        return instance;
    }

    public PushSettings(Context context) {
        // The file is "<package>_push_config", opened in private mode.
        preferences = context.getSharedPreferences(context.getPackageName() + "_push_config",
                Context.MODE_PRIVATE);
    }

    @SuppressWarnings("UnusedReturnValue")
    public Map<String, Long> getLastRegisterTimes() {
        // The default "{}" gives an empty map when nothing is stored. fromJson returns null for
        // the JSON literal null, which is replaced by an empty HashMap so callers can put into the
        // result.
        String json = loadValue("last_push_register_time", "{}");
        Map<String, Long> map = (Map<String, Long>) new Gson().fromJson(json, longMapType);
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    @SuppressWarnings("UnusedReturnValue")
    public Map<String, String> getProviderTokens() {
        String json = loadValue("push_register_provider_tokens", "{}");
        Map<String, String> map = (Map<String, String>) new Gson().fromJson(json, stringMapType);
        if (map == null) {
            map = new HashMap<>();
        }
        return map;
    }

    /**
     * In the push process the write uses commit, which is synchronous, so the value is on disk
     * before returning. Other processes hand the write to PushProvider.
     */
    public final void saveValue(String key, String value) {
        Context context = ((PushSdkCallbacks) PushManager.getInstance().config).context;
        if (ProcessUtils.isPushProcess(context)) {
            // in push process, we just manipulate the multi-process values only.
            // write immediately too.
            preferences.edit().putString(key, value).commit();
        } else {
            PushProvider.putValue(context, key, value);
        }
    }

    public void saveRegisterTimes(Map<String, Long> lastRegisterTimes) {
        saveValue("last_push_register_time", new Gson().toJson(lastRegisterTimes));
    }

    /**
     * The second parameter is the default. Outside the push process, the key is passed as a query
     * parameter and the first column of the first row is returned. A missing row, an empty string
     * or a failed query (reported to pushLogger) all yield the default; for example, an unset
     * "push_is_background" returns "true".
     */
    public final String loadValue(String key, String value) {
        Context context = ((PushSdkCallbacks) PushManager.getInstance().config).context;
        if (ProcessUtils.isPushProcess(context)) {
            // in push process, we just manipulate multi-process values only.
            return preferences.getString(key, value);
        } else {
            Uri uri = PushProvider.getContentUri(context)
                    .buildUpon()
                    .appendQueryParameter("key", key)
                    .build();
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, null, null,
                        null, null);
            } catch (Exception e) {
                PushManager.getInstance().pushLogger.onException(e);
            }
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String wrappedValue = cursor.getString(0);
                    if (!TextUtils.isEmpty(wrappedValue)) {
                        value = wrappedValue;
                    }
                }
                cursor.close();
            }
            return value;
        }
    }

    public void saveProviderTokens(Map<String, String> registeredProviders) {
        saveValue("push_register_provider_tokens", new Gson().toJson(registeredProviders));
    }

    public void saveRegisterInterval(PushRegisterResponse pushRegisterResponse) {
        // Stored as a decimal string because registerChannel reads it back with Long.valueOf as a
        // millisecond TTL.
        saveValue("push_register_interval_string", String.valueOf(pushRegisterResponse.mPushRegisterInterval));
    }

    public void saveUniqueIds(List<String> uniqueIds) {
        saveValue("push_unique_ids", new Gson().toJson(uniqueIds));
    }

    public void setBackground(boolean background) {
        saveValue("push_is_background", Boolean.toString(background));
    }

    public boolean isBackground() {
        // An unset flag reads as background (true).
        String value = loadValue("push_is_background", Boolean.TRUE.toString());
        return Boolean.parseBoolean(value);
    }
}
