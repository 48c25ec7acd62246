/*
 * Reports the device-wide locale from the system Resources, not from the app's own configuration.
 */
package app.cache4

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class LocaleUtils {

    companion object {
        /** 当前系统语言 */
        val currentLocale: Locale
            get() {
                // From API 24 the first entry of the locale list is used, with English as the
                // fallback when the list is empty.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val list = Resources.getSystem().configuration.locales
                    if (list.isEmpty) Locale.ENGLISH else list[0]
                } else {
                    Resources.getSystem().configuration.locale
                }
            }
    }

}
