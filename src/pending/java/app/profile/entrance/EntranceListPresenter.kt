package app.profile.entrance

import app.model.UserInfo
import app.ui.binding.AdapterBase
import app.vip.state.VipState

class EntranceListPresenter : AdapterBase<UserInfo, FragmentHolder>() {
    /**
     * VipState is read once here, so later changes to it do not add or remove presenters from this
     * list.
     */
    init {
        add(
            0,
            AvatarPresenter()
        )
        if (VipState.active) {
            add(
                0,
                VipPromoPresenter()
            )
        }
        if (VipState.vip) {
            add(
                0,
                RalriVexPresenter()
            )
        }
        add(
            0,
            VipExpirePresenter()
        )
    }
}
