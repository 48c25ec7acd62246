package com.kwai.mv.settings

import android.os.Bundle
import app.res.AppSettings
import app.res.BaseActivity
import com.kwai.mv.settings.presenter.SettingsDetailPresenter
import app.settings.menu.SettingsMenu
import app.common.AppUtils

class SettingsActivity : BaseActivity() {

    val mPresenter by lazy { SettingsDetailPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with it only when AppSettings.isEnabled is false.
        if (!AppSettings.isEnabled) setTheme(R.style.FullScreen)
        setContentView(R.layout.activity_setting)
        AppUtils.setStatusBarColorDefault(this)

        mPresenter.bindView(window.decorView)
        mPresenter.bind(Any(), SettingsMenu(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unbind()
    }

    override fun pageName(): String {
        return "SETTING"
    }
}
