/*
 * Click listener that starts AboutUsActivity from the host menu's activity, whichever view was
 * clicked.
 */
package app.settings.menu

import android.content.Intent
import android.view.View
import com.kwai.mv.settings.aboutus.AboutUsActivity

class AboutUsClickListener(
    private val host: SettingsMenu
) : View.OnClickListener {
    override fun onClick(view: View?) {
        host.activity.startActivity(Intent(host.activity, AboutUsActivity::class.java))
    }
}
