/*
 * Groups the avatar and user name presenters, each under the view id it fills.
 */
package app.profile.user

import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.model.VideoModel

class UserInfoPresenter : ItemPresenter<VideoModel>() {

    init {
        add(ViewIds.user_avatar_view, AvatarPresenter())
        add(ViewIds.user_name_view, UserNamePresenter())
    }
}
