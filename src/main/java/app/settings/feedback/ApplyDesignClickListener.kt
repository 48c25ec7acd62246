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
        // startActivity throws when no app handles the mailto intent. The toast then shows the
        // address instead. The click is logged either way.
        try {
            val data = Uri.parse("mailto:apply@studio.example")
            val intent = Intent("android.intent.action.SENDTO", data)
            intent.putExtra("android.intent.extra.SUBJECT", ResourceUtils.getString(StringResources.apply_to_designer))
            intent.putExtra("android.intent.extra.TEXT", "")
            owner.activity.startActivity(intent)
        } catch (e: Exception) {
            AppUtils.showToast("please send to : apply@studio.example")
        }
        Analytics.reporter.logEvent("Click", "ApplyDesign", null)
    }
}
