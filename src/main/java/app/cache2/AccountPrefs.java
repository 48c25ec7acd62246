/*
 * Stores the account's avatar URL and user name as strings under the keys "avatarUrl" and
 * "UserName". It writes them through TextHelper.putStringPref into the "account" preferences
 * obtained from CacheProvider.
 */
package app.cache2;

import app.cache3.CacheProvider;
import app.text2.TextHelper;

import android.content.SharedPreferences;

public class AccountPrefs {
    public static SharedPreferences accountPrefs = CacheProvider.getPreferences("account");

    public static void saveAvatarUrl(String avatarUrl) {
        TextHelper.putStringPref(accountPrefs, "avatarUrl", avatarUrl);
    }

    public static void saveUserName(String userName) {
        TextHelper.putStringPref(accountPrefs, "UserName", userName);
    }
}
