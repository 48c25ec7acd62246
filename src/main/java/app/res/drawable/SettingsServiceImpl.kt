/*
 * Implements SettingsService with a method that starts SettingsActivity from the caller's context,
 * through either branch of the AppSettings.isEnabled check.
 */
package app.res.drawable

import android.content.Context
import android.content.Intent
import app.res.AppSettings
import com.kwai.mv.settings.SettingsActivity

class SettingsServiceImpl : SettingsService {
    fun openSettings(context: Context) {
        if (AppSettings.isEnabled) {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        } else {
            context.startActivity(Intent(context, SettingsActivity::class.java))
        }
    }
}
