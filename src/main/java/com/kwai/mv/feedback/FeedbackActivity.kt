/*
 * Feedback screen whose view logic lives in a FeedbackAdapter. onCreate picks the theme, inflates
 * the layout, then binds the adapter to the window's decor view with a FeedbackChannelRef for this
 * activity. onDestroy unbinds it.
 */
package com.kwai.mv.feedback

import android.os.Bundle
import app.common.AppUtils
import app.res.AppSettings
import app.res.BaseActivity
import app.res.drawable.LayoutIds
import app.res.drawable.StyleIds
import app.settings.feedback.FeedbackAdapter
import app.settings.feedback.FeedbackChannelRef

class FeedbackActivity : BaseActivity() {

    /**
     * Created on first use in onCreate, so it exists before onDestroy calls unbind on it.
     */
    private val mPresenter by lazy { FeedbackAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setTheme has to run before setContentView so that the views it inflates use the
        // full-screen style.
        if (!AppSettings.isEnabled) {
            setTheme(StyleIds.FullScreen)
        }
        setContentView(LayoutIds.activity_feedback_channel)
        AppUtils.setStatusBarColorDefault(this)
        val caller = FeedbackChannelRef(this)
        // The view has to be bound before bind hands over the caller; the Any() passed as the
        // model carries no data.
        mPresenter.bindView(window.decorView)
        mPresenter.bind(Any(), caller)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.unbind()
    }

    override fun getPageName(): String = "FEEDBACK"
}
