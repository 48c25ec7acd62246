/*
 * Keeps one flag, whether the strong guide was shown, in its own preferences file. The flag reads
 * false until it is set.
 */
package app.home2

import app.cache3.CacheProvider
import app.text2.TextHelper

/**
 * 新春报名页(RalriVexSignInActivity)的存储管理
 */
object RalriVexSignInPrefs {

    /**
     * Fetched once, when this object is first accessed.
     */
    private val prefs = CacheProvider.instance.getPreferences("spring_festival_sign_in_activity")

    fun isStrongGuideShown(): Boolean {
        return prefs.getBoolean("spring_festival_show_strong_guide", false)
    }

    fun setStrongGuideShown(isShow: Boolean) {
        TextHelper.putBooleanPref(prefs, "spring_festival_show_strong_guide", isShow)
    }

}
