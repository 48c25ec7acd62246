package a.a.a.a.mask.download

import android.annotation.SuppressLint
import androidx.collection.LongSparseArray
import app.network.DownloadClients
import app.sdk.core.util.fileMd5
import app.video.mv.base.ext.util.deleteQuietly
import app.model.MvTemplate
import app.network.retrofit.SchedulerProvider
import app.download.resumable.TempDownloader
import app.video.mv.util.download.resumable.model.Result
import app.video.mv.util.getMaskDir
import io.reactivex.Observable
import io.reactivex.functions.Action
import java.io.Closeable
import java.io.File

/**
 * Fetches each mask to the mask dir as <id>.mp4 after an md5 check, tracking in-flight downloads
 * by id.
 */
class MaskDownloader : Closeable {

    private val pendingDownloads = LongSparseArray<Observable<Result>>(10)
    private val disposables by lazy(MaskDisposablesFactory)

    @SuppressLint("CheckResult")
    fun downloadMask(maskId: Long, maskUrl: String, md5: String?): Observable<Result> {
        // State 2 is the completed state, the same one MaskDownloadTransform checks.
        if (isValidMaskFile(maskId, md5)) {
            return Observable.just(Result(2, 100, getMaskFile(maskId)))
        }
        // 检查正在下载的内容
        if (pendingDownloads.indexOfKey(maskId) >= 0) {
            // A download for this id is already under way: reply at once with state 1 and progress
            // 50 rather than its stream.
            return Observable.just(Result(1, 50, getMaskFile(maskId)))
        }
        // 检查老的文件，如果md5不匹配，重新下载。
        val out = getMaskFile(maskId)
        // A file whose md5 differs is removed so it cannot pass as a valid mask later.
        if (out.exists() && fileMd5(out) != md5) {
            out.deleteQuietly()
        }
        var down = pendingDownloads.b(maskId, null)
        // The download lands in temp-<id>.mp4 and is moved to <id>.mp4 only after the md5 matches.
        val outTemp = File(getMaskDir(), "temp-$maskId.mp4")
        if (down == null) {
            down = TempDownloader("mask", maskUrl, outTemp.absolutePath, DownloadClients.getDownloadClient())
                .start()
                .map(MaskDownloadTransform(md5, outTemp, maskId))
                .b(SchedulerProvider.ioScheduler)
                .a(Action { pendingDownloads.c(maskId) })
            // Stored so later calls for this id see it as in progress.
            pendingDownloads.c(maskId, down)
        }
        return down!!

    }

    /**
     * Checks only pendingDownloads, not the file on disk.
     */
    fun isDownloaded(maskId: Long): Boolean {
        return pendingDownloads.indexOfKey(maskId) >= 0
    }

    override fun close() {
        if (!disposables.b_3) {
            disposables.b()
        }
    }

    companion object MaskFileHelper {

        fun isEnabled(template: MvTemplate): Boolean {
            // A maskTemplate of 0 means the template has no mask.
            return template.maskTemplate != 0L
        }

        fun isValidMaskFile(maskId: Long, md5: String?): Boolean {
            val out = getMaskFile(maskId)
            // A missing file is never valid; an existing one must also match the md5.
            return out.exists() && fileMd5(out) == md5
        }

        fun getMaskFile(maskId: Long): File {
            return File(getMaskDir(), "${maskId.toString()}.mp4")
        }
    }
}
