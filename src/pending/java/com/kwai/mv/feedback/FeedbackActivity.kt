package com.kwai.mv.feedback

import android.os.Bundle
import app.common.AppUtils
import app.res.AppSettings
import app.res.BaseActivity
import app.mv.core.feedback.FeedbackLayouts
import app.mv.core.feedback.FeedbackStyles
import app.mv.core.feedback.presenter.FeedbackBinder
import app.mv.core.feedback.presenter.FeedbackPresenter

class FeedbackActivity : BaseActivity() {

    private val mPresenter by lazy { FeedbackPresenter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen theme applies only when AppSettings.isEnabled is false, and must come
        // before setContentView so the layout inflates with it.
        if (!AppSettings.isEnabled) {
            setTheme(FeedbackStyles.FullScreen)
        }
        setContentView(FeedbackLayouts.activity_feedback)
        AppUtils.setStatusBarColorDefault(this)
        val caller = FeedbackBinder(this)
        mPresenter.bindView(window.decorView)
        // Bound with a fresh placeholder model; the binder supplies the activity.
        mPresenter.bind(Any(), caller)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unbind()
    }

    override fun getPageName(): String = "FEEDBACK"
}
