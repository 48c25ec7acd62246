/*
 * Groups the avatar image presenter and the replace-button presenter, each bound to its own view
 * id.
 */
package app.profile.avatar.ui

import app.factory.ViewIds
import app.model.UserInfo
import app.ui.binding.AdapterBase

class AvatarPresenterGroup : AdapterBase<UserInfo, AvatarHost>() {
    init {
        add(ViewIds.avatar_view, AvatarPresenter())
        add(ViewIds.replace_view, ReplacePresenter())
    }
}
