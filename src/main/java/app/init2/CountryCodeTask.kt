/*
 * At app creation, submits one background job to the inherited executor that detects the country
 * and saves it in AppPrefs under "country_iso".
 */
package app.init2

import android.app.Application
import android.text.TextUtils
import app.cache.CountryLocator
import app.cache2.AppPrefs
import app.lifecycle.init.AppInitializer

class CountryCodeTask:AppInitializer() {
    override fun onAppCreate(application: Application) {
        executor.submit(CountryCodeRunnable)
    }

    private object CountryCodeRunnable : Runnable {
        override fun run() {
            try {
                val country = CountryLocator.detectCountry()
                // A null or empty result leaves any earlier saved value untouched; exceptions are
                // only printed.
                if (!TextUtils.isEmpty(country)) {
                    AppPrefs.prefs.edit()
                        .putString("country_iso", country)
                        .apply()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
