/*
 * Chooses the title bar items for a profile. The own profile gets the avatar, the settings item
 * and, depending on AppSettings.isEnabled, either a back or a me item, while anyone else's profile
 * gets only a back item.
 */
package app.profile.title

import app.factory.ViewIds
import app.model.UserInfo
import app.res.AppSettings
import app.ui.binding.AdapterBase
import app.ui.drawer.AvatarItem
import app.ui.drawer.BackItem
import app.ui.drawer.MeItem
import app.ui.drawer.SettingItem
import app.ui.drawer.ViewModelHolder

class ProfileAdapter(val isSelfProfile: Boolean) : AdapterBase<UserInfo, ViewModelHolder>() {
    init {
        if (isSelfProfile) {
            add(0, AvatarItem())
            add(ViewIds.setting_view, SettingItem())
            if (!AppSettings.isEnabled) {
                add(ViewIds.back_view, BackItem())
            } else {
                add(ViewIds.me_view, MeItem())
            }
        } else {
            add(ViewIds.back_view, BackItem())
        }
    }
}
