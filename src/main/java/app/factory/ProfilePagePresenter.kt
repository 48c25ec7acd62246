/*
 * Loads profile data through TemplateLoader and reacts to each result. The first bind registers an
 * observer on the loader: a null result posts AccountUpdateTask, while a user updates the header
 * and, when its userId changes, posts UserChangedTask. Every bind shows the user in the header and
 * reloads, and main-thread EventBus user or account refresh events reload with the account's user
 * when the profile is the viewer's own.
 */
package app.factory

import app.cache4.MainThreadPoster
import app.launch.AccountRefreshEvent
import app.launch.UserRefreshEvent
import app.model.UserInfo
import app.profile.api.TemplateLoader
import app.profile.mvp.presenter.BasePresenter
import app.user.UserManager
import androidx.lifecycle.Observer
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProfilePagePresenter : BasePresenter<UserInfo, ProfileArgs>() {

    /**
     * Last non-null user from the loader; starts null, so the first emitted user always counts as
     * a change and posts UserChangedTask.
     */
    var currentUser: UserInfo? = null
    val dataSource = TemplateLoader()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserRefreshEvent) {
        // No caller context means the presenter is not bound yet, so the event is ignored.
        val args = callerContext() ?: return
        if (args.isSelf) {
            val user = UserManager.InstanceHolder.instance.user
            refreshUser(user)
        }
    }

    override fun onBind(user: UserInfo?, args: ProfileArgs) {

        // The hasBound guard registers the observer only on the first bind, tied to args.host's
        // lifecycle.
        if (!hasBound()) {
            dataSource.results.observe(args.host, object : Observer<Any?> {
                override fun onChanged(it: Any?) {
                    val currentUser = it as UserInfo?
                    if (currentUser == null) {
                        // 数据为空时改用当前账号的用户信息
                        MainThreadPoster.handler.post(AccountUpdateTask(args))
                        // Returning early keeps the header and currentUser unchanged for a null
                        // result.
                        return
                    }

                    args.fragment.setHeaderUser(currentUser)
                    if (this@ProfilePagePresenter.currentUser?.userId != currentUser.userId) {
                        MainThreadPoster.handler.post(UserChangedTask(args, currentUser))
                    }
                    this@ProfilePagePresenter.currentUser = currentUser
                }
            })
        }

        // Binding requires a non-null user.
        args.fragment.headerFragment?.bindUser(user!!)

        // 请求接口
        refreshUser(user!!)
    }

    /**
     * Own profile while logged in, or any other profile, loads user.userId; own profile while
     * logged out loads -1L instead.
     */
    private fun refreshUser(user: UserInfo) {
        val args = callerContext()
        if (args != null && args.isSelf) {
            if (UserManager.InstanceHolder.instance.isLogin) {
                dataSource.loadTemplate(user.userId)
            } else {
                dataSource.loadTemplate(-1L)
            }
        } else {
            dataSource.loadTemplate(user.userId)
        }
    }

    /**
     * Same refresh path as the UserRefreshEvent handler above.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountRefreshEvent) {
        val args = callerContext() ?: return
        if (args.isSelf) {
            val user = UserManager.InstanceHolder.instance.user
            refreshUser(user)
        }
    }
}
