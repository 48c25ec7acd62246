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
 * The profile header: each card binds its own view of the header. The follow and message buttons,
 * hidden until their cards show them, come only on someone else's profile.
 */
class ProfileHeaderPresenter(val isSelf: Boolean) : AdapterBase<UserInfo, CardContext>() {
    init {
        add(0, FollowCountPresenter())
        add(0, FanCountPresenter())
        add(0, LikeCountPresenter())
        add(0, LocationPresenter())
        add(0, BioCardPresenter())
        if (!isSelf) {
            add(0, FollowButtonPresenter())
            add(0, MessageButtonPresenter())
        }
    }
}
