package com.kwai.mv.settings.exportsize

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cache2.AppPrefs
import app.common.AppUtils
import app.res.AppSettings
import app.res.BaseActivity
import app.res.drawable.LayoutIds
import app.res.drawable.StringResources
import app.res.drawable.StyleIds
import app.res.drawable.ViewIds

class ExportSizeActivity : BaseActivity() {

    lateinit var mHighSelectView: ImageView

    lateinit var mLowSelectView: ImageView


    /**
     * Index 1 shows the high-quality tick and 2 the normal one; any other value hides both. Every
     * call saves the index under "LastChooseExportSize" and sets RESULT_OK.
     */
    fun updateSelectView(sizeIndex: Int) {
        mHighSelectView.visibility = if (sizeIndex == 1) View.VISIBLE else View.INVISIBLE
        mLowSelectView.visibility = if (sizeIndex == 2) View.VISIBLE else View.INVISIBLE
        AppPrefs.prefs.edit().putInt("LastChooseExportSize", sizeIndex).apply()
        setResult(Activity.RESULT_OK)
    }

    override fun getPageName() = "EXPORT_SIZE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set before setContentView, because the layout is inflated with the
        // theme active at that point.
        if (!AppSettings.isEnabled) {
            setTheme(StyleIds.FullScreen)
        }
        setContentView(LayoutIds.activity_export_size)
        if (AppSettings.isEnabled) {
            AppUtils.setStatusBarColorDefault(this)
        }

        val highContainer = findViewById<View>(ViewIds.high_container)
        mHighSelectView = highContainer.findViewById(ViewIds.select_view)
        highContainer.findViewById<TextView>(ViewIds.title_view).setText(StringResources.high_quality_new)
        highContainer.setOnClickListener { updateSelectView(1) }

        val lowContainer = findViewById<View>(ViewIds.low_container)
        mLowSelectView = lowContainer.findViewById(ViewIds.select_view)
        lowContainer.findViewById<TextView>(ViewIds.title_view).setText(StringResources.normal_quality)
        lowContainer.setOnClickListener { updateSelectView(2) }

        if (!AppSettings.isEnabled) {
            findViewById<View>(ViewIds.back_btn).setOnClickListener { finish() }
        }
        // Restores the saved choice. This also rewrites the pref and sets RESULT_OK even if the
        // user taps nothing.
        updateSelectView(AppPrefs.getLastChooseExportSize())
    }
}
