/*
 * Shows the rating prompt when the rate-us row is clicked and handles its two answers. onClick
 * builds an AlertDialogFragment whose buttons are FeedbackOrRateAction instances. It shows the
 * dialog under the RateUsDialog tag only if the activity is alive and no dialog is showing or
 * added, then registers a weakly held DialogDismissCallback. A like opens the market listing and a
 * dislike opens a mail composer; both store the same show-times value and report the choice.
 */
package app.settings.menu

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import app.cache.ResourceUtils
import app.cache2.AppPrefs
import app.diary.decor.AppUtils
import app.dialog.AlertDialogFragment
import app.dialog.DialogDismissCallback
import app.log.Analytics
import app.log.EventTracker
import app.media2.AppUtils as MarketUtils
import app.res.AppContext
import app.res.drawable.R
import app.setup.AppBootstrap
import java.lang.ref.WeakReference

class RateUsClickListener(
    private val host: SettingsMenu
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Google Play builds get rate_remind; every other channel gets rate_remind_others.
        var titleRes: Int = R.string.rate_remind
        if (!AppBootstrap.isGooglePlayChannel()) {
            titleRes = R.string.rate_remind_others
        }
        val alertParams = AlertDialogFragment.AlertParams()
        alertParams.title = ResourceUtils.getString(titleRes)
        alertParams.showClose = true
        alertParams.icon = ResourceUtils.getDrawable(R.drawable.img_score)
        alertParams.positiveText = ResourceUtils.getString(R.string.like)
        alertParams.positiveListener = FeedbackOrRateAction(0, this)
        alertParams.negativeText = ResourceUtils.getString(R.string.dislike)
        alertParams.negativeListener = FeedbackOrRateAction(1, this)
        val dialogFragment = AlertDialogFragment()
        dialogFragment.params = alertParams
        val activity = host.activity
        // A finishing or destroyed activity cannot host a fragment transaction, so the dialog step
        // is skipped there, but the click is still logged below.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Reuse a dialog already registered under its tag, or fall back to the new one.
            var baseFragmentDialog = activity.supportFragmentManager.findFragmentByTag("RateUsDialog")
                    as DialogFragment?
            baseFragmentDialog = baseFragmentDialog ?: dialogFragment
            // If a dialog is found under the tag, the freshly built params go unused and that
            // dialog is shown again only when it is neither showing nor added; these checks
            // prevent a second add under the same tag.
            if (baseFragmentDialog.dialog?.isShowing != true &&
                baseFragmentDialog.isAdded.not()
            ) {
                baseFragmentDialog.show(activity.supportFragmentManager, "RateUsDialog")
            }
            val baseFragmentDialogWeakReference = WeakReference(baseFragmentDialog)
            // Each click that reaches this point registers a new callback; the weak reference lets
            // the dialog be collected while the callback lives on.
            AppContext.get().registerActivityLifecycleCallbacks(
                DialogDismissCallback(activity, baseFragmentDialogWeakReference)
            )
        }
        Analytics.reporter.logEvent("Click", "RateUs", null)
    }

    /**
     * Action 0 handles the like button and 1 the dislike button; owner gives access to the host
     * activity.
     */
    private class FeedbackOrRateAction(
        private val action: Int,
        private val owner: RateUsClickListener
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            when (action) {
                0 -> {
                    MarketUtils.openMarket(owner.host.activity, AppPrefs.getAppChannel())
                    AppPrefs.setRateDialogShowTimes(10)
                    EventTracker.reportRateLike()
                }
                1 -> {
                    AppPrefs.setRateDialogShowTimes(10)
                    // startActivity throws if no app handles the SENDTO intent; the catch then
                    // shows a toast with the address, and the dislike is reported either way.
                    try {
                        val data = Uri.parse("mailto:support@feedback.example")
                        val intent = Intent(Intent.ACTION_SENDTO, data)
                        intent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            ResourceUtils.getString(R.string.feedback)
                        )
                        intent.putExtra(Intent.EXTRA_TEXT, "")
                        owner.host.activity.startActivity(intent)
                    } catch (e: Exception) {
                        AppUtils.showToast(
                            "please send to : support@feedback.example"
                        )
                    }
                    EventTracker.reportRateDisLike()
                }
                else -> throw NullPointerException()
            }
        }
    }
}
