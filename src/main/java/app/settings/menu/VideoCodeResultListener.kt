/*
 * Listens for activity results on the host menu; results with another request code or a result
 * code other than RESULT_OK pass through with no effect.
 */
package app.settings.menu

import android.app.Activity
import android.content.Intent
import app.res.ActivityResultListener

class VideoCodeResultListener(private val host: SettingsMenu) : ActivityResultListener {
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // A successful code entry closes the settings activity.
        if (requestCode == 2185 && resultCode == Activity.RESULT_OK) {
            host.activity.finish()
        }
    }
}
