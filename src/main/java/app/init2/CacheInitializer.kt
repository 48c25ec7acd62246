package app.init2

import android.app.Application
import app.cache2.CacheDirs
import app.cache4.AppGlobals
import app.lifecycle.init.AppInitializer

/**
 * Sets up the media cache in its data cache directory.
 */
class CacheInitializer : AppInitializer() {
    override fun onAppCreate(application: Application) {
        AppGlobals.initMedia(application, CacheDirs.getAwesomeCacheDir().absolutePath)
    }
}
