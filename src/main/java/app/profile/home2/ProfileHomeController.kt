/*
 * Builds the profile home adapter by registering two presenters at construction: an entrance list
 * under 0 and settings under the setting view id.
 */
package app.profile.home2

import app.factory.ViewIds
import app.model.UserInfo
import app.profile.entrance.EntranceListPresenter
import app.profile.entrance.FragmentHolder
import app.profile.entrance.ProfileSettingPresenter
import app.ui.binding.AdapterBase

class ProfileHomeController : AdapterBase<UserInfo, FragmentHolder>() {

    init {
        add(0, EntranceListPresenter())
        add(ViewIds.setting_view, ProfileSettingPresenter())
    }
}
