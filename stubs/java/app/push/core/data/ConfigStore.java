package app.push.core.data;

import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MiPush SDK's online config store (not served): the preferences it writes to,
 * the key names of the items and the change listeners.
 */
public class ConfigStore {
    public final SharedPreferences preferences;
    public final List<Runnable> listeners = new ArrayList<>();

    public ConfigStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getKeyName(int key) {
        return "oc_" + key;
    }

    public void put(SharedPreferences.Editor editor, Pair<Integer, Object> pair, String name) {
        Object value = pair.second;
        if (value instanceof Integer) {
            editor.putInt(name, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(name, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(name, (Boolean) value);
        } else if (value != null) {
            editor.putString(name, value.toString());
        }
    }

    public void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
