package app.common.main.profile.header

import app.model.UserInfo
import app.profile.CardContext
import app.profile.card.BioCardPresenter
import app.profile.card.FanCountPresenter
import app.profile.card.FollowButtonPresenter
import app.profile.card.FollowCountPresenter
import app.profile.card.LikeCountPresenter
import app.profile.card.LocationPresenter
import app.profile.card.MessageButtonPresenter
import app.ui.binding.AdapterBase

/**
 * The profile header's cards: bio, location and the follow, fan and like counts; another user's
 * profile also gets the follow and message buttons. Each card finds its views in the header.
 */
class ProfileHeaderPresenter(isSelf: Boolean) : AdapterBase<UserInfo, CardContext>() {
    init {
        add(0, BioCardPresenter())
        add(0, LocationPresenter())
        add(0, FollowCountPresenter())
        add(0, FanCountPresenter())
        add(0, LikeCountPresenter())
        if (!isSelf) {
            add(0, FollowButtonPresenter())
            add(0, MessageButtonPresenter())
        }
    }
}
