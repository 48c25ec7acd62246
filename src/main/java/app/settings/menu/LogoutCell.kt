/*
 * Ties the row to the user session: the row's visibility comes from the login state at bind time,
 * and each tap builds a fresh confirm dialog whose positive button ends the session.
 */
package app.settings.menu

import android.view.View
import app.dialog.AlertDialogFragment
import app.res.drawable.R
import app.user.UserManager

/**
 * The sign-out row, shown while a user is logged in: once confirmed, logs the user out and hides.
 */
class LogoutCell : SettingItem<Any>(R.string.sign_out) {
    override fun onBind(model: Any, context: Any) {
        val user = UserManager.InstanceHolder.instance
        // The login state is read only during bind, so a login that happens later shows the row
        // only after the next bind.
        contentView().visibility = if (user.isLogin) View.VISIBLE else View.GONE
        contentView().setOnClickListener {
            val params = AlertDialogFragment.AlertParams()
            params.title = context().getString(R.string.log_out_sure)
            params.negativeText = context().getString(R.string.cancel)
            params.positiveText = context().getString(R.string.ok)
            // The row hides right after logout, without waiting for a rebind.
            params.positiveListener = View.OnClickListener {
                user.logout()
                contentView().visibility = View.GONE
            }
            val dialog = AlertDialogFragment()
            dialog.params = params
            // The cast expects the row to be bound with a SettingsMenu; any other context throws
            // ClassCastException on tap.
            dialog.show((context as SettingsMenu).activity.supportFragmentManager, null)
        }
    }
}
