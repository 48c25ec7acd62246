package app.settings.menu

import android.content.Intent
import app.res.ActivityResultListener

class VideoCodeResultListener(private val host: SettingsMenu) : ActivityResultListener {
    override fun onActivityResult(
        resultCode: Int,
        result: Int,
        data: Intent?
    ) {
        // -1 is Activity.RESULT_OK; a successful code entry closes the settings activity.
        if (resultCode == 2185 && result == -1) {
            host.activity.finish()
        }
    }
}
