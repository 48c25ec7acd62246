package app.profile.entrance

import android.view.View
import android.widget.ImageView
import app.util2.ServiceLocator
import app.diary.decor.AppUtils
import app.factory.ViewIds
import app.log.Analytics
import app.model.UserInfo
import app.res.drawable.SettingsService
import app.res.drawable.SettingsServiceImpl
import app.ui.binding.AdapterBase

class ProfileSettingPresenter : AdapterBase<UserInfo, FragmentHolder>() {
    private val mSettingView by AppUtils.lazyView<ImageView>(this, ViewIds.setting_view)
    override fun initView() {
        mSettingView.visibility = View.VISIBLE
        mSettingView.setOnClickListener { openProfileSetting() }
    }

    /**
     * The cast throws ClassCastException if the registered SettingsService is not
     * SettingsServiceImpl. The click is logged before settings open.
     */
    private fun openProfileSetting() {
        Analytics.logClick("ProfileSetting", null)
        (ServiceLocator.get(SettingsService::class.java) as SettingsServiceImpl).openSettings(context)
    }
}
