package app.cache2

import android.app.Application
import android.content.Context
import app.push.core.PushUtils
import app.res.AppContext
import com.bumptech.glide.Glide
import com.kwai.cache.AwesomeCache
import java.io.File

class CacheSizeCalculator {
    val application: Application = AppContext.getApplication()

    /**
     * Sums four cache locations in order. If any step throws, the later ones are skipped and the
     * partial total is returned, e.g. 0 when the first fails.
     */
    fun getTotalCacheSize(): Long {
        var total: Long = 0
        try {
            total += PushUtils.getFileSize(Glide.getPhotoCacheDir(application)!!)
            total += PushUtils.getFileSize(CacheDirs.getTempCacheDir())
            total += AwesomeCache.getCachedBytes()
            total += PushUtils.getFileSize(getPreDownloadDir())
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return total
    }

    fun getPreDownloadDir(): File {
        return AppContext.getApplication().getDir("pre_download", Context.MODE_PRIVATE)
    }
}
