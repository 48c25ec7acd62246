package app.init2

import android.content.Context
import app.cache3.CacheType
import app.cache3.KvEditor
import app.cache4.AppGlobals
import app.lifecycle.init.AppInitializer
import app.res.AppContext
import app.lifecycle.init.InitManager

/**
 * Sets up what every other initializer reads: the application holders and the key-value store.
 * Nothing here calls MMKV.initialize, so the store is SharedPreferences.
 */
class CoreInitializer : AppInitializer() {
    override fun attachContext(context: Context?) {
        // The context given here is the application's base context; InitManager holds the
        // application itself.
        val application = InitManager.application ?: return
        AppGlobals.setApplication(application)
        AppContext.init(application)
        KvEditor.mApp = application
        KvEditor.mType = CacheType.PREFERENCES
    }
}
