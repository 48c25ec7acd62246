/*
 * Click handler for the apply-to-designer row. It builds an ACTION_SENDTO mailto intent with a
 * localized subject and an empty body, then starts it from the holder's activity. If starting
 * fails, a toast shows the address instead. A click event is logged either way.
 */
package app.settings.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.log.Analytics
import app.res.drawable.StringResources

class ApplyDesignClickListener(private val owner: FeedbackChannelRef) : View.OnClickListener {

    override fun onClick(v: View?) {
        // startActivity throws when no app handles mailto, and the catch turns that into the
        // toast.
        try {
            val data = Uri.parse("mailto:apply@studio.example")
            val intent = Intent(Intent.ACTION_SENDTO, data)
            intent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtils.getString(StringResources.apply_to_designer))
            intent.putExtra(Intent.EXTRA_TEXT, "")
            owner.activity.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.showToast("please send to : apply@studio.example")
        }
        // Outside the try, so it runs whether or not a mail app opened.
        Analytics.reporter.logEvent("Click", "ApplyDesign", null)
    }
}
