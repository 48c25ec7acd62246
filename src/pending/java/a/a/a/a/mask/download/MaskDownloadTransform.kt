package a.a.a.a.mask.download

import app.sdk.core.util.fileMd5
import app.video.mv.base.ext.util.tryMove
import app.video.mv.util.download.resumable.model.Result
import app.video.mv.util.getMaskDir
import io.reactivex.functions.Function
import java.io.File

class MaskDownloadTransform(
    private val md5: String?,
    private val file: File,
    private val maskId: Long
) : Function<Result, Result> {

    override fun apply(result: Result): Result {
        // Only state 2 runs the md5 check and move; other results pass through unchanged.
        if (result.state == 2) {
            if (fileMd5(file) != md5) {
                // Inside map, this throw arrives as an error on the download stream, and the temp
                // file stays in place.
                throw IllegalStateException("Mask ${maskId} downloaded, but has a wrong md5")
            }
            val out = File(getMaskDir(), "${maskId}.mp4")
            file.tryMove(out)
            result.file = out
        }
        return result
    }
}
