package app.launch

import android.content.Context
import app.download3.CachedDownloader
import app.media2.AppUtils
import app.model.MvTemplate
import app.network.DownloadClients
import app.network.retrofit.SchedulerProvider
import app.res.AppContext
import java.io.File

/**
 * Posted as an event with no state (the autopause presenters relay it); its companion prefetches
 * a template's resources.
 */
class PrewarmHelper {
    companion object {
        /**
         * Fetches the template's resource archive into the pre_download directory under the md5
         * of its url, where the editor's download controller looks first (it checks the content
         * md5 and falls back to the network on a mismatch). A file already there is kept.
         */
        @JvmStatic
        fun prewarm(template: MvTemplate) {
            val url = template.resourcesUrl
            if (url.isNullOrEmpty()) {
                return
            }
            val dir = AppContext.getApplication().getDir("pre_download", Context.MODE_PRIVATE)
            val file = File(dir, AppUtils.md5(url))
            CachedDownloader("mv", url, file.absolutePath, DownloadClients.downloadClient).fetchFile()
                .subscribeOn(SchedulerProvider.ioScheduler)
                .subscribe({ }, { it.printStackTrace() })
        }
    }
}
