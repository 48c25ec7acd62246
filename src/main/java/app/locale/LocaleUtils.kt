package app.locale

import android.content.Context
import android.os.Build
import android.os.LocaleList
import app.res.AppContext
import java.util.Locale

/**
 * Resolves the app locale from LocalePrefs and applies it. wrapContext returns a reconfigured
 * context, while applyLocale updates the application resources in place.
 */
object LocaleUtils {

    @JvmStatic
    fun wrapContext(context: Context): Context {
        var newContext = context
        // Below API 24 the context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // This configuration object belongs to the context's resources and is modified
            // directly before being copied into the new context.
            val configuration = newContext.resources.configuration
            configuration.setLocales(LocaleList(getLocale()))
            newContext = newContext.createConfigurationContext(configuration)
        }
        return newContext
    }

    @JvmStatic
    fun getLocale(): Locale {
        val code = LocalePrefs.selectLanguageCode
        val country = LocalePrefs.selectCountryCode
        // Uses the system locale unless both language and country codes are set.
        return if (code.isBlank() || country.isBlank()) {
            app.cache4.LocaleUtils.currentLocale
        } else {
            Locale(code, country)
        }
    }

    @JvmStatic
    fun applyLocale() {
        val resources = AppContext.appContext.resources
        val configuration = resources.configuration
        configuration.setLocale(getLocale())
        // This changes the application-wide resources, not just one context.
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

}
