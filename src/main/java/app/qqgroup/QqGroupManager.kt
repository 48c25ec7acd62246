/*
 * Picks one QQ group at random from the hot-start response and stores it in preferences as
 * "qq#joinKey". qqGroup reads that value back. register must be called before the event is posted,
 * or no group is ever chosen.
 */
package app.qqgroup

import app.launch.HotStartHolder
import app.model.QqJoinInfo
import app.res.drawable.SettingsPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object QqGroupManager {
    fun register() {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HotStartHolder) {
        val groups = event.response!!.qqGroups
        if (groups.isEmpty()) {
            return
        }
        // An already stored group is kept, so the random pick is made only once per saved
        // preference.
        if (qqGroup != null) {
            return
        }
        val group = groups.random()
        val qq = group.qq
        val joinKey = group.joinKey
        SettingsPrefs.mPreference.edit()
            .putString("qq_group", "$qq#$joinKey")
            .apply()
    }

    val qqGroup: QqJoinInfo?
        get() {
            val qqGroup = SettingsPrefs.mPreference.getString("qq_group", "")
            val split = qqGroup.split("#")
            // Any stored value that does not split into exactly two parts around "#" yields null.
            if (split.size != 2) {
                return null
            }
            return QqJoinInfo(split[0], split[1])
        }
}
