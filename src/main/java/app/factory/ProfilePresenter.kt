package app.factory

import app.model.UserInfo
import app.ui.binding.AdapterBase

// Profile Presenter(属下有嵌套子 Presenter 的根 Presenter)
class ProfilePresenter : AdapterBase<UserInfo, ProfileArgs>() {

    /**
     * The page presenter is the only child, added at index 0.
     */
    init {
        add(0, ProfilePagePresenter())
    }
}
