package app.profile.entrance

import app.user.UserManager
import io.reactivex.functions.Consumer

internal class LoginConsumer<T>(private val presenter: VipPromoPresenter) : Consumer<Any> {
    /**
     * presenter.callerContext must be bound when this runs, or the !! throws.
     */
    override fun accept(o: Any) {
        UserManager.getInstance().showPhoneLogin(presenter.callerContext!!.fragment.activity, "profile", null)
    }
}
