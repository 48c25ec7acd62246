package com.kwai.mv.settings.aboutus

import android.os.Bundle
import app.res.AppSettings
import app.res.BaseActivity
import com.kwai.mv.settings.R
import app.settings.about.AboutUsAdapter
import app.settings.about.AboutUsRef
import app.common.AppUtils

/**
 * 关于我们页面
 */
class AboutUsActivity : BaseActivity() {

    val mPresenter by lazy { AboutUsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) setTheme(R.style.FullScreen)
        setContentView(R.layout.activity_about_us)
        AppUtils.setStatusBarColorDefault(this)

        val listener = AboutUsRef(this)
        // This page binds the presenter to R.id.root_view rather than the decor view, so
        // activity_about_us must contain that id.
        mPresenter.bindView(findViewById(R.id.root_view))
        mPresenter.bind(Any(), listener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds the presenter bound in onCreate.
        mPresenter.unbind()
    }

    override fun pageName(): String {
        return "ABOUT_US"
    }
}
