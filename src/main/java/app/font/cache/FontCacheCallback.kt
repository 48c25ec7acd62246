package app.font.cache

import a.app.core.files.download.resumable.event.DownloadEvent
import app.font.cache2.FontFileCache
import io.reactivex.functions.Consumer

object FontCacheCallback : Consumer<DownloadEvent> {
    override fun accept(downloadResult: DownloadEvent?) {
        // A finished download (state 2) with a file makes the font file cache trim itself
        if (downloadResult != null && downloadResult.state == 2 && downloadResult.file != null) {
            // Other results are dropped silently.
            FontFileCache.getInstance().trimCache(downloadResult.file)
        }
    }
}
