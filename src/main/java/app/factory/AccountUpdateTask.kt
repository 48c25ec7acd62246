/*
 * Posted when the loader yields no user; rebinds the content tab page to the signed-in account's
 * user, and stops silently if the page, presenter or tab selection is absent.
 */
package app.factory

import app.user.UserManager

// 用当前账号的用户信息重新绑定内容页
class AccountUpdateTask(
    val args: ProfileArgs
) : Runnable {

    override fun run() {
        val profileFragment = args.fragment
        val user = UserManager.InstanceHolder.instance.user
        val fragment = profileFragment.contentFragment ?: return
        val presenter = fragment.presenter ?: return
        val pSelection = fragment.tabSelection ?: return
        fragment.user = user
        presenter.bind(user, pSelection)
    }
}
