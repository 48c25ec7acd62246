/*
 * Binds the version row. It shows the app name and AppSettings.url, separated by a space, and
 * loads the app icon with rounded corners through Glide. When the test API config is on, it also
 * wires the icon to a debounced listener that may open test settings. The companion keeps the
 * shared corner radius and gives TestSettingClickListener the item's context.
 */
package app.settings.about

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.res.AppSettings
import app.cache.ResourceUtils
import app.cache2.DebouncedClickListener
import app.cache2.TestApiConfig
import app.diary.decor.AppUtils
import app.res.drawable.DrawableRes
import app.res.drawable.StringResources
import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase

class AboutUsVersionItem : AdapterBase<Any, AboutUsRef>() {
    private val mVersionTextView: TextView by AppUtils.lazyView(this, ViewIds.tv_version)
    val mIconView: ImageView by AppUtils.lazyView(this, ViewIds.about_us_icon)

    override fun onBind(item: Any, holder: AboutUsRef) {
        mVersionTextView.setText(ResourceUtils.getString(StringResources.mv_app_name) + " " + AppSettings.url)

        // Glide is scoped to the holder's activity, so the load follows that activity's lifecycle.
        Glide.with(holder.activity).asDrawable().load(DrawableRes.app_icon).transform(RoundedCorners(iconRadius)).into(mIconView)
        // The listener is only set while the test API is enabled; no listener is cleared when it
        // is off.
        if (TestApiConfig.isTestApiEnabled()) {
            mIconView.setOnClickListener(DebouncedClickListener(TestSettingClickListener(this)))
        }
    }

    companion object {
        /**
         * 12 dp converted to pixels once, when the companion object is initialized.
         */
        private val iconRadius = AppUtils.dpToPx(12.0f)

        /** Gives the click listener access to the item's context. */
        @JvmStatic
        fun contextOf(item: AboutUsVersionItem): Context = item.context
    }
}
