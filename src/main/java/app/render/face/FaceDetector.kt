/*
 * Finds faces in image files and produces aligned face crops, using a landmark model that is
 * loaded on first use into the inherited renderObj. Each synchronized entry point first calls
 * loadLandmarkModel, which unpacks the landmark assets and loads the model only while renderObj is
 * still null. detectLandmarks feeds a bitmap through runModel and then reads the landmarks back
 * from the same render object. extract passes any image with at least one face to alignFace, which
 * rotates it upright, detects again if it was rotated, and crops around the first face's
 * landmarks.
 */
package app.render.face

import android.graphics.Bitmap
import app.render.ModelHolder
import app.image.util.ImageUtils
import com.kwai.kscnnrenderlib.YCNNModelInfo

class FaceDetector : ModelHolder() {
    @Synchronized
    override fun detect(image: String, width: Int, height: Int): Boolean {
        loadLandmarkModel()

        // A decode failure counts as "no face" rather than propagating; the decoded bitmap is
        // recycled once the landmarks have been read.
        val bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(image, width, height)
        } catch (e: Exception) {
            return false
        }

        val detectOut = detectLandmarks(bitmap)

        bitmap.recycle()
        return detectOut?.faces?.isNotEmpty() ?: false
    }

    @Synchronized
    fun loadLandmarkModel() {
        if (renderObj != null) {
            return
        }

        // If unpacking leaves no model file, renderObj stays null, so detectLandmarks returns null
        // and detect yields false.
        LandmarkAssets.prepareAssets()

        if (!LandmarkAssets.modelFile.exists()) {
            return
        }

        loadModels(LandmarkAssets.modelFile, 5)

        val param = YCNNModelInfo.KSLandmarksParam()
        param.detectMode = 2
        renderObj!!.setLandmarksParam(param)
    }

    fun detectLandmarks(bitmap: Bitmap): YCNNModelInfo.KSFaceDetectOut? {
        // runModel returns null only when no model is loaded; its pixel buffer is not needed here,
        // only the landmarks stored in renderObj.
        runModel(bitmap) ?: return null

        val detectOut = YCNNModelInfo.KSFaceDetectOut()
        renderObj!!.getLandmarks(detectOut)

        return detectOut
    }

    fun alignFace(
        bitmap: Bitmap,
        detectOut: YCNNModelInfo.KSFaceDetectOut
    ): Bitmap {

        val oldBitmap = bitmap
        val rotatedBitmap = ImageUtils.instance.rotateUpright(
            oldBitmap,
            detectOut.faces[0]
        )

        // When rotateUpright returned a new bitmap, the caller's bitmap is recycled and the
        // landmarks are detected again, because the old positions no longer match the rotated
        // pixels.
        val newDetectOut = if (rotatedBitmap != bitmap) {
            bitmap.recycle()
            detectLandmarks(rotatedBitmap)
        } else {
            detectOut
        }

        // Without landmarks on the rotated image, the upright image is returned uncropped.
        if (newDetectOut == null || newDetectOut.faces.isNullOrEmpty()) {
            return rotatedBitmap
        }

        val pos0 = newDetectOut.faces[0].pos[0]
        val pos18 = newDetectOut.faces[0].pos[18]
        val pos9 = newDetectOut.faces[0].pos[9]

        // Crop spans landmarks 0 to 18 horizontally and ends at landmark 9, with a 5.7:4 height to width ratio
        val width = (pos18.xPos - pos0.xPos).toInt()
        // For example, landmarks 0 and 18 at x 100 and 300 give width 200 and height 285, so the
        // crop starts 285 pixels above landmark 9.
        val height = (5.7f * width / 4).toInt()
        val x = pos0.xPos.toInt()
        val y = (pos9.yPos - (height)).toInt()

        // A crop that falls partly outside the bitmap is not clamped: it raises
        // IllegalStateException, which extract does not catch.
        val img = if (x >= 0 && y >= 0 && x + width <= rotatedBitmap.width && y + height <= rotatedBitmap.height) {
            Bitmap.createBitmap(rotatedBitmap, x, y, width, height, null, false)
        } else {
            null
        }

        if (img == null) {
            throw IllegalStateException()
        } else {
            if (rotatedBitmap != img) {
                rotatedBitmap.recycle()
            }
            return img
        }
    }

    @Synchronized
    override fun extract(image: String, width: Int, height: Int): Bitmap? {
        loadLandmarkModel()

        // When no face is found, the decoded bitmap itself is returned; otherwise the caller
        // receives the new crop, because alignFace recycles the bitmaps it replaces.
        val bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(image, width, height)
        } catch (e: Exception) {
            return null
        }

        val detectOut = detectLandmarks(bitmap)

        return if (detectOut?.faces?.isNotEmpty() == true) {
            alignFace(bitmap, detectOut)
        } else {
            bitmap
        }
    }

    /**
     * The caller keeps ownership of the bitmap; null means that no model could be loaded.
     */
    @Synchronized
    fun detectFaces(bitmap: Bitmap): List<YCNNModelInfo.KSFaceInfo>? {
        loadLandmarkModel()

        val detectOut = detectLandmarks(bitmap)

        return detectOut?.faces
    }
}
