/*
 * On click, looks up the feedback service through ServiceLocator, opens it for the holder's
 * activity, then logs a FeedBack click event.
 */
package app.settings.feedback

import android.view.View
import app.factory.blank.FeedbackService
import app.factory.blank.FeedbackServiceKey
import app.log.Analytics
import app.util2.ServiceLocator

class FeedbackClickListener(private val owner: FeedbackChannelRef) : View.OnClickListener {

    override fun onClick(v: View?) {
        (ServiceLocator.get(FeedbackServiceKey::class.java) as FeedbackService).open(owner.activity)
        // Reached only if open returns normally.
        Analytics.reporter.logEvent("Click", "FeedBack", null)
    }
}
