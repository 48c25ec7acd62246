/*
 * Shows the drawer settings button; a tap logs a ProfileSetting click and asks the located
 * settings service to open the settings screen.
 */
package app.ui.drawer

import android.view.View
import android.widget.ImageView
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.res.drawable.SettingsService
import app.res.drawable.SettingsServiceImpl
import app.ui.binding.AdapterBase
import app.util2.ServiceLocator

class SettingItem : AdapterBase<UserInfo, ViewModelHolder>() {
  private val settingView: ImageView by AppUtils.lazyView(this, ViewIds.setting_view)

  override fun onBind() {
    settingView.visibility = View.VISIBLE
    settingView.setOnClickListener{
      onSettingClick()
    }
  }

  private fun onSettingClick() {
    openSetting()
  }

  /**
   * Logs the click first, so the event is recorded before the settings service is looked up and
   * asked to open settings.
   */
  fun openSetting() {
    Analytics.logClick("ProfileSetting", null)
    (ServiceLocator.get(SettingsService::class.java) as SettingsServiceImpl).openSettings(context)
  }
}
