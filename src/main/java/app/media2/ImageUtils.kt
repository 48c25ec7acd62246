/*
 * Shrinks an image file toward a target size, rotates it upright from its EXIF orientation,
 * optionally center-crops it to the target aspect ratio, and saves it as a JPEG at quality 70.
 * resizeAndSave runs in a fixed order: a bounds-only decode to pick a sample size, the real
 * decode, rotation, crop, compress and write, an EXIF write, then recycling. toSquare is separate:
 * it pads a bitmap into a new square one.
 */
package app.media2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.SystemClock
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import app.diary.decor.AppUtils
import app.push.core.PushUtils
import app.text2.TextHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlin.math.max

object ImageUtils {
    @JvmStatic
    fun resizeAndSave(filePath: String, outputFilePath: String, width: Int, height: Int, crop: Boolean) {
        // A non-positive target width or height turns off resizing: the source and output files go
        // to PushUtils.copyFile, and nothing is decoded.
        if (width <= 0 || height <= 0) {
            PushUtils.copyFile(File(filePath), File(outputFilePath))
            return
        }
        var start = SystemClock.elapsedRealtimeNanos()
        val option: BitmapFactory.Options = BitmapFactory.Options()
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight, with no
        // pixel allocation, so the sample size can be chosen first.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(filePath, option)
        var sizetime = SystemClock.elapsedRealtimeNanos()

        val imageW: Int = option.outWidth
        val imageH: Int = option.outHeight
        // Subsampling happens only when both sides exceed the target, and divides by the side with
        // less overshoot, so neither side drops below the target. Example: 4000x3000 to 1000x1000
        // gives 0.75, not above 1.0, so inSampleSize = 3000/1000 = 3, which the decoder rounds
        // down to 2, yielding 2000x1500.
        if (imageH > height && imageW > width) {
            if (1.0 * imageH / imageW > 1.0 * height / width) {
                option.inSampleSize = imageW / width
            } else {
                option.inSampleSize = imageH / height
            }
            android.util.Log.i("XXX", "resize bigger img to ${option.inSampleSize}")
        }
        option.inJustDecodeBounds = false

        // A null decode, such as for a non-image file, returns before any output file is created.
        val bitmap = BitmapFactory.decodeFile(filePath, option) ?: return
        var resizetime = SystemClock.elapsedRealtimeNanos()
        val file = File(outputFilePath)

        var rotated: Bitmap? = null
        try {
            // EXIF is read from the source file. If it can't be read, rotated stays null and the image
            // keeps its orientation.
            val exifInterface = ExifInterface(filePath)
            val orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
            // Only the three plain rotations are applied; other orientations leave rotated null.
            // For 90 and 270, the copy has width and height swapped.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                val matrix = Matrix()
                matrix.postRotate(180f)
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                val matrix = Matrix()
                matrix.postRotate(90f)
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                val matrix = Matrix()
                matrix.postRotate(270f)
                rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
            }
        } catch (ignored: Exception) {
        }

        var output = if (crop) {
            val upright = rotated ?: bitmap
            val ch = upright.height
            val cw = upright.width
            var cutW = upright.width
            var cutH = upright.height
            // Takes the largest window with the target aspect ratio, keeping width for relatively
            // taller images and height otherwise. Example: 2000x1500 to 1000x1000 gives 0.75, so
            // cutW = 1500 and the window is 1500x1500, which is not scaled down.
            if (1.0 * ch / cw > 1.0 * height / width) {
                cutH = (cutW * (1.0 * height / width)).toInt()
            } else {
                cutW = (cutH * (1.0 * width / height)).toInt()
            }
            android.util.Log.i("XXX", "crop from $cw $ch to ${cutW} ${cutH}")
            val output = Bitmap.createBitmap(cutW, cutH, Bitmap.Config.RGB_565)
            val canvas = Canvas(output)
            // Negative offsets of half the excess center the source, e.g. (1500 - 2000) / 2 = -250
            // trims 250 pixels per side; RGB_565 drops alpha.
            canvas.drawBitmap(
                upright,
                (cutW - upright.width) * 1.0f / 2,
                (cutH - upright.height) * 1.0f / 2, null
            )
            output
        } else rotated ?: bitmap

        // only measured when cropping
        var cropTime = if (crop) SystemClock.elapsedRealtimeNanos() else 0L

        // Encodes into memory and then writes to the file; a failure while closing the streams in
        // finally is only printed and logged.
        val outputStream = ByteArrayOutputStream()
        output.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        val fileOutputStream = FileOutputStream(file)
        try {
            outputStream.writeTo(fileOutputStream)
        } finally {
            try {
                fileOutputStream.close()
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("", "", e)
            }
        }

        // The source EXIF and the final output size go to AppUtils.writeExifInfo; a failure there
        // is printed and leaves the JPEG as written.
        try {
            AppUtils.writeExifInfo(ExifInterface(filePath), output.width, output.height, outputFilePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var saveTime = SystemClock.elapsedRealtimeNanos()

        if (rotated != null) {
            rotated.recycle()
        }
        output.recycle()
        bitmap.recycle()

        "option".cost(start, sizetime)
        "resize".cost(sizetime, resizetime)
        "crop".cost(resizetime, cropTime)
        "save".cost(cropTime, saveTime)
    }

    private fun String.cost(start: Long, end: Long) {
        TextHelper.newBuilderAppend(this.toString(), " cost ")
            .append(TimeUnit.NANOSECONDS.toMillis(end - start)).append("ms")
            .toString()
    }

    /**
     * Pads rather than crops: the square's side is the larger dimension and the image is centered,
     * e.g. 300x200 becomes 300x300 shifted down 50 pixels. The input is not recycled.
     */
    @JvmStatic
    fun toSquare(bitmap: Bitmap): Bitmap {
        val width = bitmap.width.toFloat()
        val height = bitmap.height.toFloat()
        val length: Float = max(width, height)
        val output = Bitmap.createBitmap(length.toInt(), length.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val matrix = Matrix()
        matrix.postTranslate((length - width) / 2, (length - height) / 2)
        canvas.drawBitmap(bitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG))
        return output
    }
}
