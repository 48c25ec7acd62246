/*
 * Wraps one SharedPreferences file, opened through CacheProvider under the name "sp_mv" when the
 * class loads, with static getters and setters for app-wide settings such as the user id, ticket,
 * channel and country. Each getter supplies its own default when its key is absent. The mask
 * methods store whole MaskInfo objects as Gson JSON under per-id keys. ColdStartNotifyHelper also
 * reads and writes this same prefs field directly.
 */
package app.cache2;

import a.a.a.a.mask.model.MaskInfo;

import app.cache3.CacheProvider;
import app.text2.TextHelper;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class AppPrefs
{
    /**
     * Public and mutable, so other classes can read and edit these keys directly; every method
     * here goes through this one instance.
     */
    public static SharedPreferences prefs =
            CacheProvider.instance.getPreferences("sp_mv");

    public static void putBoolean(String key, boolean value)
    {
        TextHelper.putBooleanPref(prefs, key, value);
    }

    public static void setUserId(long id)
    {
        prefs.edit().putLong("userId", id).apply();
    }

    public static int getInstallVersion()
    {
        // A result of -1 means no install version has been stored yet.
        return prefs.getInt("InstallVersion", -1);
    }

    public static int getLastChooseExportSize()
    {
        return prefs.getInt("LastChooseExportSize", 1);
    }

    public static boolean getLastChooseUpload()
    {
        return prefs.getBoolean("LastChooseUpload", false);
    }

    public static boolean getShowMusicEffectGuide()
    {
        return prefs.getBoolean("showMusicEffectGuide", true);
    }

    public static String getShowTemplate()
    {
        return prefs.getString("ShowTemplate", "");
    }

    public static String getTicket()
    {
        return prefs.getString("Ticket", "");
    }

    public static long getUserId()
    {
        // Returns -1 when setUserId has never been called, so callers can tell a missing user from
        // a real id.
        return prefs.getLong("userId", (long) -1);
    }

    public static boolean isFirstLogin()
    {
        return prefs.getBoolean("is_first_login", true);
    }

    public static void setLastChooseUpload(boolean isChoose)
    {
        TextHelper.putBooleanPref(prefs, "LastChooseUpload", isChoose);
    }

    public static String getCountryIso(){
        return prefs.getString("country_iso", "CN");
    }

    //保存RateDialog展示的次数
    public static void setRateDialogShowTimes(int times){
        prefs.edit().putInt("RateDialogShowTimes", times).apply();
    }

    public static String getAppChannel(){
        return prefs.getString("AppChannel", "");
    }

    //获取本地存储的模板信息
    public static MaskInfo getMaskConfig(long maskId)
    {
        // The key embeds the id, so maskId 42 reads "mask_42_json"; an absent key gives an empty
        // string and the method returns null.
        String json = prefs.getString("mask_" + maskId + "_json", "");
        if (TextUtils.isEmpty(json))
        {
            return null;
        }
        try
        {
            // Malformed JSON is caught below and also turns into null, so callers only need a null
            // check.
            return new Gson().fromJson(json, MaskInfo.class);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    //缓存模板信息到本地sp
    public static void saveMaskConfig(MaskInfo mask)
    {
        if (mask == null)
        {
            return;
        }
        // Writes under the same "mask_<id>_json" key that getMaskConfig reads, replacing any
        // earlier copy for that id.
        prefs.edit().putString("mask_" + mask.getMaskId() + "_json", new Gson().toJson(mask)).apply();
    }
}
