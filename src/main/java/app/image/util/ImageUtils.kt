/*
 * Shared bitmap helpers for the segmenters, reached through the companion's single instance:
 * loadCroppedBitmap decodes a file for the output box and trims it to even size, and rotateUpright
 * turns a bitmap by a face's roll unless isUpright finds it within 5 degrees.
 */
package app.image.util

import android.graphics.Bitmap
import com.kwai.kscnnrenderlib.YCNNModelInfo

class ImageUtils {
    class ImageUtilsHelper {
        /**
         * Decode the image for the target out box and crop it to even dims.
         */
        fun loadCroppedBitmap(filePath: String, outWidth: Int, outHeight: Int): Bitmap {
            val raw = app.cache4.ImageUtils.decodeSampledBitmap(filePath, outWidth, outHeight)
            val even = { v: Int -> if (v % 2 != 0) v - 1 else v }
            // Two pixels are dropped, then the result is rounded down to even: width 101 gives 98,
            // and width 3 gives 0, which throws below.
            val outW = even(raw.width - 2)
            val outH = even(raw.height - 2)
            if (outW <= 0 || outH <= 0) {
                throw IllegalArgumentException("bitmap is too small")
            }
            val cropped = app.cache4.ImageUtils.crop(raw, 0, 0, outW, outH)
            // The source is recycled only when crop returned a different bitmap, so the returned
            // one stays usable.
            if (cropped != raw) raw.recycle()
            return cropped
        }

        /** Rotate upright around face point 99; if roll is within 5°, return original bitmap. */
        fun rotateUpright(bitmap: Bitmap, face: YCNNModelInfo.KSFaceInfo): Bitmap {
            val angle = Math.toDegrees(face.roll.toDouble()).toFloat()
            if (isUpright(angle)) return bitmap
            return app.cache4.ImageUtils.rotate(
                bitmap,
                angle,
                face.pos[99].xPos,
                face.pos[99].yPos,
            )
        }

        fun isUpright(angle: Float): Boolean = Math.abs(angle) <= 5
    }

    companion object {
        val instance = ImageUtilsHelper()
    }
}
