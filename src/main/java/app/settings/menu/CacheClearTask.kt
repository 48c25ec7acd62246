/*
 * Deletes the app's cached data on the calling thread, which ClearCacheClickListener sets to the
 * IO scheduler.
 */
package app.settings.menu

import app.cache2.CacheDirs
import com.bumptech.glide.Glide
import com.kwai.cache.AwesomeCache
import java.util.concurrent.Callable

class CacheClearTask(private val owner: ClearCacheCell) : Callable<Unit> {
    override fun call() {
        val calculator = ClearCacheCell.calculatorOf(owner)
        // Steps run in order, and an exception in any step skips the rest; Glide also requires
        // clearDiskCache to run off the main thread.
        Glide.get(calculator.application).clearDiskCache()
        CacheDirs.getTempCacheDir().deleteRecursively()
        AwesomeCache.clearCacheDir()
        calculator.getPreDownloadDir().deleteRecursively()
    }
}
