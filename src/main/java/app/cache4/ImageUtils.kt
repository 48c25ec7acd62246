/*
 * Decodes image files into Bitmaps that are downsampled toward a requested size and turned upright
 * from their EXIF orientation, and offers crop and rotate helpers. decodeSampledBitmap first reads
 * only the bounds, then picks a power-of-two sample size with calculateInSampleSize. It then
 * decodes for real and rotates the result through correctOrientation and rotate.
 */
package app.cache4

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface

class ImageUtils {

    companion object {

        fun crop(
            bitmap: Bitmap,
            x: Int, y: Int,
            width: Int, height: Int
        ): Bitmap {
            // A rectangle outside the bitmap returns the input object itself, not a copy.
            if (x < 0 || y < 0 || x + width > bitmap.width || y + height > bitmap.height) return bitmap
            return Bitmap.createBitmap(bitmap, x, y, width, height, null, false)
        }

        /**
         * 将图片文件加载为缩放后的 Bitmap。
         */
        fun decodeSampledBitmap(
            path: String,
            reqWidth: Int, reqHeight: Int
        ): Bitmap {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds set, this call fills only outWidth and outHeight, and its
            // return value is ignored.
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight)
            options.inJustDecodeBounds = false
            val source = BitmapFactory.decodeFile(path, options)
                ?: throw IllegalArgumentException("Unable to decode image: $path")
            val oriented = ImageUtils.correctOrientation(path, source)
            // The unrotated decode is recycled only when rotation produced a new bitmap, because
            // otherwise it is the bitmap being returned.
            if (oriented != source) source.recycle()
            return oriented
        }

        /**
         * 计算缩放值
         */
        fun calculateInSampleSize(
            options: BitmapFactory.Options,
            reqWidth: Int,
            reqHeight: Int
        ): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val mWidth = width / 2
                val mHeight = height / 2
                // Doubles while both halves, divided by the factor, still reach the requested
                // size, e.g. 4000x3000 for 1000x750 gives halves 2000x1500, so the factor goes 1,
                // 2, 4 and stops at 4, decoding to 1000x750.
                while (mHeight / inSampleSize >= reqHeight && mWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * 根据 EXIF 矫正图片方向。
         */
        fun correctOrientation(path: String, bitmap: Bitmap): Bitmap {
            try {
                val exif = ExifInterface(path)
                // A missing tag reads as 0 and, like any unmapped value or an EXIF read error,
                // returns the input bitmap.
                val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
                return when (orientation) {
                    6 -> rotate(bitmap, 90f)
                    3 -> rotate(bitmap, 180f)
                    8 -> rotate(bitmap, 270f)
                    else -> bitmap
                }
            } catch (err: Exception) {
                return bitmap
            }
        }

        /**
         * 旋转图片
         */
        fun rotate(
            bitmap: Bitmap,
            degrees: Float,
            px: Float = .0f, py: Float = .0f
        ): Bitmap {
            val width = bitmap.width
            val height = bitmap.height
            val matrix = Matrix()
            matrix.setRotate(degrees, px, py)
            // createBitmap sizes the result to the rotated bounds, so a 90 degree turn swaps width
            // and height.
            val rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
            return rotated
        }
    }
}
