/*
 * Runnable that saves one string under one key in the preferences from SharedPrefsUtil;
 * writeObject queues it on TaskExecutor.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsWriter implements Runnable {
    public final Context appContext;
    public final String prefKey;
    public final String prefValue;

    public SharedPrefsWriter(Context appContext, String prefKey, String prefValue) {
        this.appContext = appContext;
        this.prefKey = prefKey;
        this.prefValue = prefValue;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = SharedPrefsUtil.getPrefs(appContext).edit();
        editor.putString(prefKey, prefValue);
        // commit() writes synchronously on the executor's thread, not the caller's.
        editor.commit();
    }
}
