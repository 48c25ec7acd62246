package com.kwai.mv.settings.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.locale.LocaleUtils
import app.locale.LocalePrefs
import app.log.Analytics
import app.res.BaseActivity
import app.res.drawable.LayoutIds
import app.res.drawable.StringResources
import app.res.drawable.ViewIds
import app.ui.binding.bindView
import java.util.Collections

class LanguageSelectActivity : BaseActivity() {

    val mLanguageContainer by bindView<LinearLayout>(ViewIds.language_container)

    override fun getPageName() = "LANGUAGE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_language_select)
        // Each entry holds display name, language code and country code. The default entry carries
        // empty codes.
        val languages = ArrayList<Triple<String, String, String>>()
        languages.add(Triple(getString(StringResources.language_default), "", ""))
        languages.add(Triple(getString(StringResources.language_en), "en", "US"))
        languages.add(Triple(getString(StringResources.language_hi), "hi", "IN"))
        languages.add(Triple(getString(StringResources.language_bn), "bn", "IN"))
        languages.add(Triple(getString(StringResources.language_te), "te", "IN"))
        languages.add(Triple(getString(StringResources.language_mr), "mr", "IN"))
        languages.add(Triple(getString(StringResources.language_ta), "ta", "IN"))
        languages.add(Triple(getString(StringResources.language_ml), "ml", "IN"))
        languages.add(Triple(getString(StringResources.language_kn), "kn", "IN"))

        // Rows match on language code alone. A stored code outside this list leaves every tick
        // hidden.
        val selectLanguageName = LocalePrefs.selectLanguageCode
        languages.forEach { language ->
            val item = LayoutInflater.from(this).inflate(LayoutIds.item_setting_language, mLanguageContainer, false)
            item.setOnClickListener {
                // Tapping the language that is already selected does nothing.
                if (language.second != selectLanguageName) {
                    applyLanguage(language.first, language.second, language.third)
                }
            }
            item.findViewById<TextView>(ViewIds.title_view).text = language.first
            item.findViewById<ImageView>(ViewIds.select_view).visibility = if (language.second == selectLanguageName) View.VISIBLE else View.GONE
            mLanguageContainer.addView(item)
        }
    }

    /**
     * All three prefs are written before applyLocale is called. The analytics event records only
     * the language code.
     */
    fun applyLanguage(languageName: String, languageCode: String, countryCode: String) {
        LocalePrefs.selectLanguageName = languageName
        LocalePrefs.selectLanguageCode = languageCode
        LocalePrefs.selectCountryCode = countryCode
        LocaleUtils.applyLocale()
        Analytics.logClick("LanguageChange", Collections.singletonMap("Change", languageCode))
    }
}
