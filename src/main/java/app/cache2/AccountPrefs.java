package app.cache2;

import app.cache3.CacheProvider;
import app.text2.TextHelper;

import android.content.SharedPreferences;

public class AccountPrefs {
    public static SharedPreferences accountPrefs = CacheProvider.getPreferences("account");

    public static void saveAvatarUrl(String str) {
        TextHelper.putStringPref(accountPrefs, "avatarUrl", str);
    }

    public static void saveUserName(String str) {
        TextHelper.putStringPref(accountPrefs, "UserName", str);
    }
}
