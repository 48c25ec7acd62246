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

        addPresenter(ViewIds.badge_view, BadgePresenter())

        addPresenter(ViewIds.desc_view, DescPresenter())

        addPresenter(ViewIds.user_layout, UserInfoPresenter())

        addPresenter(ViewIds.like_layout, LikeItemPresenter())

        // Registered under 0 rather than a view id; the cover presenter finds its views through
        // lazyView.
        addPresenter(
            0,
            CoverPresenter(
                isPublic,
                sourceType
            )
        )
    }
}
