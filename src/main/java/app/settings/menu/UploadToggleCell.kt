/*
 * Upload switch row: the switch starts from the saved choice, and each toggle writes the new state
 * to AppPrefs and logs an on or off event.
 */
package app.settings.menu

import android.widget.CompoundButton
import android.widget.Switch
import app.cache2.AppPrefs
import app.diary.decor.AppUtils
import app.log.Analytics
import app.res.drawable.R
import app.ui.binding.AdapterBase

class UploadToggleCell : AdapterBase<Any, SettingsMenu>() {
    private val mUploadSwitch: Switch by AppUtils.bindView(this, R.id.upload_checkbox)

    override fun initViews() {
        // The checked state is set before the listener is attached, so the initial value is not
        // written back or logged.
        mUploadSwitch.isChecked = AppPrefs.getLastChooseUpload()
        mUploadSwitch.setOnCheckedChangeListener(UploadCheckedListener)
    }

    /**
     * A single stateless object serves every cell; apply writes to disk asynchronously.
     */
    private object UploadCheckedListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton, result: Boolean) {
            AppPrefs.prefs.edit().putBoolean("LastChooseUpload", result).apply()
            if (result) {
                val params = mapOf("status" to "on")
                Analytics.reporter.logEvent("Click", "ChangeUploadStatus", params)
            } else {
                val params = mapOf("status" to "off")
                Analytics.reporter.logEvent("Click", "ChangeUploadStatus", params)
            }
        }
    }
}
