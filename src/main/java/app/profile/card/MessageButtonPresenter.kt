/*
 * Opens a chat with the profile's user from the message button and asks logged-out users to sign
 * in first. onInit shows the button and passes at most one click per second to openMessage.
 * openMessage builds a single LoginCallback whose onSuccess is the only path that opens the chat,
 * reached either directly or after the sign-in dialog succeeds.
 */
package app.profile.card

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.launch2.RouteProvider
import app.log.Analytics
import app.log.EventTracker
import app.login.callback.LoginCallback
import app.model.UserInfo
import app.profile.CardContext
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.AdapterBase
import app.user.UserManager
import app.util2.ServiceLocator
import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog
import java.util.concurrent.TimeUnit

class MessageButtonPresenter : AdapterBase<UserInfo, CardContext>() {
    private val messageButtonView: TextView by AppUtils.lazyView<TextView>(this, ViewIds.im_button)

    override fun onInit() {
        messageButtonView.visibility = View.VISIBLE
        messageButtonView.clicks()
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { openMessage() }
    }

    @SuppressLint("CheckResult")
    private fun openMessage() {
        val userManager = UserManager.getInstance()
        // Throws if the fragment is not attached to an activity, since both callerContext and the
        // fragment's activity are asserted non-null.
        val activity = callerContext!!.fragment.activity!!
        // Only onSuccess opens the message screen. Cancel and error do nothing.
        val callback = object : LoginCallback {
            override fun onCancel(reason: String) {}
            override fun onSuccess() {
                // Starts the route built for the bound user, then logs ClickMessageBtn with that
                // user's id.
                val target = ServiceLocator.get(RouteProvider::class.java).createIntent(context, model!!)
                context.startActivity(target)
                Analytics.reporter.logEvent("Click", "ClickMessageBtn", mapOf("page" to "profile", "targetId" to model!!.userId))
            }

            override fun onError(e: Throwable?) {}
        }



        if (userManager.isLogin) {
            // When logged in, onSuccess is called directly to open the chat without any dialog.
            callback.onSuccess()
        } else {
            // The login attempt is reported with the source "profile im" before the dialog opens.
            EventTracker.reportLogin("profile im")
            EnterPhoneWithThirdPlatformDialog(activity, callback, "profile im").show()
        }
    }
}
