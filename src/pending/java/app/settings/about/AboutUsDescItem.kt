package app.settings.about

import android.widget.TextView
import app.res.AppSettings
import app.cache.ResourceUtils
import app.diary.decor.AppUtils
import app.res.drawable.StringResources
import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase

class AboutUsDescItem : AdapterBase<Any, AboutUsRef>() {
    val mDescView: TextView by AppUtils.lazyView(this, ViewIds.tv_about_us_desc)

    override fun onBind(item: Any, holder: AboutUsRef) {
        // Picks about_us_desc_china when AppSettings.isEnabled is true, otherwise about_us_desc.
        // The text is set again on every bind.
        if (AppSettings.isEnabled) {
            mDescView.setText(ResourceUtils.getString(StringResources.about_us_desc_china))
        } else {
            mDescView.setText(ResourceUtils.getString(StringResources.about_us_desc))
        }
    }
}
