/*
 * Posted when the loader emits a user with a new userId; rebinds the content tab page to that
 * user, stopping silently if any link is missing.
 */
package app.factory

import app.model.UserInfo

// 用新的用户信息重新绑定内容页
class UserChangedTask(
    val args: ProfileArgs,
    val user: UserInfo
) : Runnable {

    override fun run() {
        val fragment = args.fragment.contentFragment ?: return
        val presenter = fragment.presenter ?: return
        val pSelection = fragment.tabSelection ?: return
        fragment.user = user
        presenter.bind(user, pSelection)
    }
}
