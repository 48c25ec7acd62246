package app.media.support;

import android.content.SharedPreferences;

import app.cache2.AccountPrefs;
import app.cache2.AppPrefs;

/**
 * The stored login token and the app's preferences, as the splash screen reads them.
 */
public final class ConfigStore {
    public static SharedPreferences prefs = AppPrefs.prefs;

    public static String getToken() {
        return AccountPrefs.accountPrefs.getString("UserToken", "");
    }
}
