package app.attach

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.diary.decor.AppUtils
import app.dialog.AlertDialogFragment
import app.res.drawable.R
import app.user.UserManager

/**
 * The blacklist that the settings row opens (BlacklistClickListener). It is the logged-in user's:
 * a visitor is told to log in and gets the login. The app holds no blocked user to list: nothing
 * in it fetches, adds or removes one (the server only marks a user it sends as blocked, and
 * following clears that), so a logged-in user's blacklist shows empty.
 */
class LocaleAttachableImpl : LocaleAttachable {
    override fun attach(context: Context) {
        val user = UserManager.getInstance()
        if (!user.isLogin) {
            AppUtils.showToastById(R.string.login_to_use_blacklist)
            user.showPhoneLogin(context as Activity, "blacklist", null)
            return
        }
        val dialog = AlertDialogFragment()
        dialog.params.titleRes = R.string.blacklist
        dialog.params.messageRes = R.string.empty
        dialog.params.positiveRes = R.string.ok
        dialog.show((context as FragmentActivity).supportFragmentManager, null)
    }
}
