/*
 * Turns the response of a mask lookup into a download stream for the first mask listed, so it can
 * be used as a flatMap step.
 */
package a.a.a.a.mask.download

import a.a.a.a.mask.model.MaskInfo
import app.network.response.ListResponse
import app.cache2.AppPrefs
import a.app.core.files.download.resumable.event.DownloadEvent
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.functions.Function

class MaskDownloadMapper(val downloader: MaskDownloader, val maskId: Long) : Function<ListResponse<MaskInfo>, Observable<DownloadEvent>?> {
    override fun apply(response: ListResponse<MaskInfo>): Observable<DownloadEvent>? {

        val items = response.items
        // A null items list and an empty list both yield null here.
        val maskInfo = items?.getOrNull(0) ?: return null
        // The config is saved before the URL check, so it is kept even when nothing will be
        // downloaded.
        AppPrefs.saveMaskConfig(maskInfo)
        if (TextUtils.isEmpty(maskInfo.resourcesUrl)) {
            return null
        }
        // The download is keyed by the constructor's maskId, not by maskInfo.maskId.
        return downloader.downloadMask(maskId, maskInfo.resourcesUrl!!, maskInfo.resourcesMd5)
    }
}
