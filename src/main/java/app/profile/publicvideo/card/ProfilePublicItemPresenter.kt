/*
 * Builds one video card by attaching child presenters for the badge, description, user info and
 * like views by their ids. The cover presenter is added under 0 and gets the mode and source type.
 */
package app.profile.publicvideo.card

import app.factory.ViewIds
import app.loader.flow.ItemPresenter
import app.model.VideoModel
import app.profile.like.LikeItemPresenter
import app.profile.user.UserInfoPresenter

class ProfilePublicItemPresenter(
    val isPublic: Boolean,
    sourceType: String
) :
    ItemPresenter<VideoModel>() {

    init {

        add(ViewIds.badge_view, BadgePresenter())

        add(ViewIds.desc_view, DescPresenter())

        add(ViewIds.user_layout, UserInfoPresenter())

        add(ViewIds.like_layout, LikeItemPresenter())

        add(
            0,
            CoverPresenter(
                isPublic,
                sourceType
            )
        )
    }
}
