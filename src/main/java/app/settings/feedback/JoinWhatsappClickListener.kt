/*
 * Handles clicks on the QQ-group row. It reads a '#'-separated value from the settings preferences
 * and builds a QqJoinInfo from its two parts. It then fires a deep-link intent whose URL ends with
 * the join key. If starting that intent fails, a retry-after-install toast naming QQ appears. A
 * JoinWhatsapp click event is logged on every click.
 */
package app.settings.feedback

import android.content.Intent
import android.net.Uri
import android.view.View
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.log.Analytics
import app.model.QqJoinInfo
import app.res.drawable.SettingsPrefs
import app.res.drawable.StringResources

class JoinWhatsappClickListener(private val item: JoinQqGroupItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A missing key gives a value with no '#', which splits into one part and so skips the
        // intent.
        val text: String = SettingsPrefs.mPreference.getString("qq_group", "")
        // The stored value holds two parts separated by '#'.
        val strings = text.split("#")
        // Exactly two parts are needed: "a#b" gives QqJoinInfo("a", "b"), while "a" or "a#b#c"
        // give null.
        val info = if (strings.size == 2) QqJoinInfo(strings[0], strings[1]) else null
        if (info != null) {
            val ctx = JoinQqGroupItem.contextOf(item)
            val key = info.joinKey
            val intent = Intent()
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key))
            var success: Boolean
            // Any exception from startActivity, such as no handler being installed, counts as
            // failure.
            try {
                ctx.startActivity(intent)
                success = true
            } catch (e: Exception) {
                success = false
            }
            if (!success) {
                AppUtils.showToast(ResourceUtils.getString(StringResources.retry_after_install, "QQ"))
            }
        }
        // Logged even when the stored value is malformed and nothing opens.
        Analytics.reporter.logEvent("Click", "JoinWhatsapp", null)
    }
}
