package app.settings.language

import android.view.View
import com.kwai.mv.settings.language.LanguageSelectActivity

class LanguageClickListener(
    private val mLanguageItem: Triple<String, String, String>,
    private val mActivity: LanguageSelectActivity,
    mLanguageLocaleCode: String
) : View.OnClickListener {
    /**
     * Passes the triple's first, second and third values to applyLanguage in that order.
     */
    override fun onClick(v: View?) {
        mActivity.applyLanguage(
            mLanguageItem.first,
            mLanguageItem.second,
            mLanguageItem.third
        )
    }

}
