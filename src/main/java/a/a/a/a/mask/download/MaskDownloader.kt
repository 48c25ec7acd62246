/*
 * Downloads mask videos and keeps at most one pipeline per mask id in pendingDownloads.
 * downloadMask first checks the stored file's MD5, then checks for a pending entry, and only then
 * builds a new pipeline. That pipeline fetches into a temp file, then MaskDownloadTransform
 * verifies the file and moves it. Every access to the map holds the instance monitor, including
 * the cleanup in doFinally.
 */
package a.a.a.a.mask.download

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray
import app.network.DownloadClients
import app.diary.decor.AppUtils
import app.media2.AppUtils.fileMd5
import app.model.MvTemplate
import app.network.retrofit.SchedulerProvider
import app.download.resumable.TempDownloader
import a.app.core.files.download.resumable.event.DownloadEvent
import app.cache2.CacheDirs.getMaskDir
import io.reactivex.Observable
import io.reactivex.functions.Action
import java.io.Closeable
import java.io.File

class MaskDownloader : Closeable {

    /**
     * Maps each mask id to its shared download stream while that download is in flight.
     */
    private val pendingDownloads = LongSparseArray<Observable<DownloadEvent>>(10)
    private val disposables by lazy(MaskDisposablesFactory)

    @SuppressLint("CheckResult")
    @Synchronized
    fun downloadMask(maskId: Long, maskUrl: String, md5: String?): Observable<DownloadEvent> {
        if (isValidMaskFile(maskId, md5)) {
            return Observable.just(DownloadEvent(2, 100, getMaskFile(maskId)))
        }
        // 检查正在下载的内容
        if (pendingDownloads.indexOfKey(maskId) >= 0) {
            // Callers get one state-1 event instead of the shared stream.
            return Observable.just(DownloadEvent(1, 50, getMaskFile(maskId)))
        }
        // 检查老的文件，如果md5不匹配，重新下载。
        val out = getMaskFile(maskId)
        // Deletes a stored file whose MD5 differs, so that it cannot be reported as valid later.
        if (out.exists() && fileMd5(out) != md5) {
            AppUtils.deleteQuietly(out)
        }
        var down = pendingDownloads.get(maskId, null)
        // For maskId 42 the download goes to "temp-42.mp4" and is renamed only after the MD5 check
        // passes.
        val outTemp = File(getMaskDir(), "temp-$maskId.mp4")
        if (down == null) {
            down = TempDownloader("mask", maskUrl, outTemp.absolutePath, DownloadClients.downloadClient)
                .fetchFile()
                .map(MaskDownloadTransform(md5, outTemp, maskId))
                .subscribeOn(SchedulerProvider.ioScheduler)
                .doFinally(Action { synchronized(this@MaskDownloader) { pendingDownloads.remove(maskId) } })
            pendingDownloads.put(maskId, down)
        }
        return down!!

    }

    @Synchronized
    fun isDownloaded(maskId: Long): Boolean {
        // Returns true only while a pipeline for maskId is stored in pendingDownloads.
        return pendingDownloads.indexOfKey(maskId) >= 0
    }

    override fun close() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }

    }

    companion object MaskFileHelper {

        /**
         * A maskTemplate of 0 means the template has no mask.
         */
        fun isEnabled(template: MvTemplate): Boolean {
            return template.maskTemplate != 0L
        }

        fun isValidMaskFile(maskId: Long, md5: String?): Boolean {
            val out = getMaskFile(maskId)
            return out.exists() && fileMd5(out) == md5
        }

        fun getMaskFile(maskId: Long): File {
            return File(getMaskDir(), "${maskId.toString()}.mp4")
        }
    }
}
