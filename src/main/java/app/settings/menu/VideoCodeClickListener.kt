/*
 * Starts VideoCodeInputActivity for a result from the host menu's activity.
 */
package app.settings.menu

import android.content.Intent
import android.view.View
import com.kwai.mv.settings.challenge.VideoCodeInputActivity

class VideoCodeClickListener(private val host: SettingsMenu) : View.OnClickListener {
    override fun onClick(view: View?) {
        host.activity.startActivityForResult(
            Intent(host.activity, VideoCodeInputActivity::class.java),
            REQUEST_CODE
        )
    }

    companion object {
        /**
         * VideoCodeResultListener compares against the literal 2185, so the two values must change
         * together.
         */
        private const val REQUEST_CODE = 2185
    }
}
