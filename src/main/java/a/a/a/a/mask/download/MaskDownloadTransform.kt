/*
 * Finishes a mask download step by step as events pass through a map operator. Only events whose
 * state is 2 are changed.
 */
package a.a.a.a.mask.download

import a.app.core.files.download.resumable.event.DownloadEvent
import app.cache2.CacheDirs.getMaskDir
import app.diary.decor.AppUtils
import app.media2.AppUtils.fileMd5
import io.reactivex.functions.Function
import java.io.File

class MaskDownloadTransform(
    private val md5: String?,
    private val file: File,
    private val maskId: Long
) : Function<DownloadEvent, DownloadEvent> {

    override fun apply(result: DownloadEvent): DownloadEvent {
        if (result.state == 2) {
            // A mismatch throws, which the map operator passes downstream as an error.
            if (fileMd5(file) != md5) {
                throw IllegalStateException("Mask ${maskId} downloaded, but has a wrong md5")
            }
            // For maskId 42 the final path is "42.mp4" in the mask directory.
            val out = File(getMaskDir(), "${maskId}.mp4")
            AppUtils.tryMove(file, out)

            // The event is changed in place, so downstream code sees the final path instead of the
            // temp file.
            result.file = out
        }
        return result
    }
}
