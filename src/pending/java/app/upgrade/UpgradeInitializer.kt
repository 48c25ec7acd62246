package app.upgrade

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.lifecycle.init.AppInitializer
import com.kwai.mv.upgrade.UpgradeManager

/**
 * Hands the first activity of the process to UpgradeManager, whose onStart starts the upgrade check.
 */
class UpgradeInitializer : AppInitializer() {
    override fun onFirstActivityCreated(activity: Activity) {
        if (activity is FragmentActivity) {
            UpgradeManager.init(activity)
        }
    }
}
