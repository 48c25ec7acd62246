package com.kwai.mv.settings.feedback

import android.os.Bundle
import app.common.AppUtils
import app.res.AppSettings
import app.res.BaseActivity
import app.res.drawable.LayoutIds
import app.res.drawable.StyleIds
import app.settings.feedback.FeedbackAdapter
import app.settings.feedback.FeedbackChannelRef

class FeedbackChannelActivity : BaseActivity() {

    /**
     * Created on first use in onCreate and released in onDestroy.
     */
    val mPresenter by lazy {
        FeedbackAdapter()
    }

    override fun getPageName() = "FEEDBACK_CHANNEL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!AppSettings.isEnabled) {
            setTheme(StyleIds.FullScreen)
        }
        setContentView(LayoutIds.activity_feedback_channel)
        AppUtils.setStatusBarColorDefault(this)
        val ref = FeedbackChannelRef(this)
        // Attaching runs after setContentView, so the decor view already holds the layout.
        mPresenter.bindView(window.decorView)
        mPresenter.bind(Any(), ref)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.destroy()
    }
}
