package app.profile.home

import androidx.lifecycle.Observer
import app.connectivity.event.ConnectivityEvent
import app.launch.LoginEvent
import app.launch.LogoutEvent
import app.model.UserInfo
import app.profile.api.TemplateLoader
import app.profile.card.ProfileCardPresenter
import app.user.UserManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class ProfileHomePresenter : ProfileCardPresenter<UserInfo, FragmentHolder>() {

    private val userData = TemplateLoader()

    override fun onBind(data: UserInfo, holder: FragmentHolder) {
        // Registers the observer only while not yet bound, so repeated binds do not stack
        // duplicate observers.
        if (!isBound) {
            // Tied to the fragment's lifecycle, so updates stop once it is destroyed.
            userData.results.observe(holder.fragment, UserObserver(holder))
        }
        holder.fragment.bindUser(data)
        this.bindUser(data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectivityEvent) {
        // Reloads only when connectivity returns. Disconnect events are ignored.
        if (event.connected) {
            val user = UserManager.getInstance().user
            this.bindUser(user)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginEvent) {
        val user = UserManager.getInstance().user
        this.bindUser(user)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LogoutEvent) {
        val user = UserManager.getInstance().user
        this.bindUser(user)
    }

    fun bindUser(user: UserInfo) {
        // A logged-out user is loaded with -1 instead of an id.
        if (UserManager.getInstance().isLogin) {
            this.userData.loadTemplate(user.userId)
        } else {
            this.userData.loadTemplate(-1)
        }
    }

    private class UserObserver(private val holder: FragmentHolder) : Observer<UserInfo?> {
        override fun onChanged(data: UserInfo?) {
            // Null results are dropped and leave the current display unchanged.
            data?.let {
                holder.fragment.bindUser(data)
            }
        }
    }

}
