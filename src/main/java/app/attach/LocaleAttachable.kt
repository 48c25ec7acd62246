package app.attach

import android.content.Context
import app.util2.LazyService

/**
 * Contract for services that are handed a Context through attach.
 */
interface LocaleAttachable : LazyService {
    /**
     * Attaches to the given [context].
     */
    fun attach(context: Context)
}
