package app.settings.language

import android.view.View
import com.kwai.mv.settings.language.LanguageSelectActivity

class LanguageClickListener(
    private val mLanguageItem: Triple<String, String, String>,
    private val mActivity: LanguageSelectActivity,
    mLanguageLocaleCode: String
) : View.OnClickListener {
    /**
     * Passes the triple's first, second and third values to selectLanguage in that order.
     */
    override fun onClick(v: View?) {
        LanguageSelectActivity.selectLanguage(
            mActivity,
            mLanguageItem.first,
            mLanguageItem.second,
            mLanguageItem.third
        )
    }

}
