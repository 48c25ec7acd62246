/*
 * On application creation, only in the main process, hands the music effect storage cleanup to the
 * shared initializer executor.
 */
package a.a.a.musiceffect

import android.app.Application
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer

class MusicEffectInitializer : AppInitializer() {
    override fun onApplicationCreate(app: Application) {
        if (ProcessChecker.isMainProcess()) {
            // Submitting the task keeps the directory deletion and the unzipping off the calling
            // thread.
            AppInitializer.executor.submit(CacheCleanupTask)
        }
    }

    object CacheCleanupTask : Runnable {
        override fun run() {
            MusicEffectStorage.cleanUp()
        }
    }
}
