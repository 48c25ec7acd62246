package app.font.cache

import app.download.resumable.DownloadResult
import app.font.cache2.FontFileCache
import y.a.t.c

object FontCacheCallback : c<DownloadResult> {
    override fun a(downloadResult: DownloadResult?) {
        // A result with status 2 and a file is handed to the font file cache
        if (downloadResult != null && downloadResult.status == 2 && downloadResult.file != null) {
            // The returned path is not kept, and other results are dropped silently.
            FontFileCache.getInstance().getCachePath(downloadResult.file)
        }
    }
}
