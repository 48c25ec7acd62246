/*
 * Human matting on the YCNN render library under the ModelHolder detect/extract contract. Both
 * entry points run initModel, decode and even-crop the file through ImageUtils, then call
 * runMatting, which runs the model, reads the mask and rejects it when its valid range is empty.
 * detect only reports whether a mask was found, while extract turns the mask buffer into an
 * ARGB_8888 bitmap. Synchronized methods keep one caller at a time on the shared renderObj.
 */
package app.portrait.matting

import android.graphics.Bitmap
import android.util.Log
import app.image.util.ImageUtils
import app.render.ModelHolder
import com.kwai.kscnnrenderlib.YCNNModelInfo

class MattingSegmenter : ModelHolder() {

    @Synchronized
    override fun detect(filePath: String, outWidth: Int, outHeight: Int): Boolean {
        initModel()
        val bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(filePath, outWidth, outHeight)
        } catch (e: Exception) {
            return false
        }
        val ret = runMatting(bitmap)
        // The crop is only needed for the model run, so it is recycled whether or not a mask was
        // found.
        bitmap.recycle()
        return ret != null
    }

    @Synchronized
    override fun extract(filePath: String, outWidth: Int, outHeight: Int): Bitmap? {
        initModel()
        val bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(filePath, outWidth, outHeight)
        } catch (e: Exception) {
            return null
        }
        val matting = runMatting(bitmap)
        // When runMatting gives null, the cropped input bitmap is returned instead of null.
        return matting?.let { m ->
            Bitmap.createBitmap(m.mask.width, m.mask.height, Bitmap.Config.ARGB_8888).apply {
                copyPixelsFromBuffer(m.mask.buffer)
            }
        } ?: bitmap
    }

    @Synchronized
    fun initModel() {
        // Loading happens once; if the model file is absent, renderObj stays null and the next
        // call retries.
        if (renderObj != null) return
        MattingModelStore.helper.unpackModel()
        val modelFile = MattingModelStore.helper.getModelFile()
        if (!modelFile.exists()) return
        loadModels(modelFile, 0)
        val param = YCNNModelInfo.KSHumanMattingParam().apply {
            getMatting = 1
            outCutValid = 1
            outAlphaMultiply = 1
        }
        renderObj!!.setHumanMattingParam(param)
    }

    fun runMatting(bitmap: Bitmap): YCNNModelInfo.KSMattingOut? {
        runModel(bitmap) ?: return null
        val out = YCNNModelInfo.KSMattingOut()
        renderObj!!.getHumanMattingOut(out)
        val rect = renderObj!!.getImageValidRange(out.mask, 3, 80)
        // A zero width or height in the valid range means the mask holds no person.
        if (rect.width == 0 || rect.height == 0) {
            Log.w("HumanMatting", "There is no human in photo")
            return null
        }
        return out
    }
}
