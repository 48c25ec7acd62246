package app.portrait.head

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import app.image.util.ImageUtils
import app.render.ModelHolder
import app.render.face.FaceDetector
import com.kwai.kscnnrenderlib.YCNNComm
import com.kwai.kscnnrenderlib.YCNNModelInfo
import java.util.LinkedList

/**
 * Head segmenter on the YCNN render library:
 *  - decode and crop to even dims
 *  - segment heads (KSHeadSegOut) into per-component bitmaps
 *  - detect faces inside each head bitmap and prefer a head whose face is upright
 *  - scale the chosen head into the output box as a template
 */
class HeadSegmenter : ModelHolder() {

    val faceDetector = FaceDetector()

    /**
     * Synchronized so that model init, runModel and reading the render object's outputs are not
     * interleaved by concurrent calls on this instance.
     */
    @Synchronized
    override fun detect(filePath: String, outWidth: Int, outHeight: Int): Boolean {
        initModel()
        val bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(filePath, outWidth, outHeight)
        } catch (e: Exception) {
            return false
        }
        val heads = segmentHeads(bitmap) ?: return false
        if (heads.isEmpty()) return false
        // A head counts only when a face is found inside it.
        for (ksImage in heads) {
            val headBitmap = Bitmap.createBitmap(ksImage.width, ksImage.height, Bitmap.Config.ARGB_8888)
            // copyPixelsFromBuffer needs at least width * height * 4 bytes for ARGB_8888.
            headBitmap.copyPixelsFromBuffer(ksImage.buffer)
            val faces = faceDetector.detectFaces(headBitmap)
            if (!faces.isNullOrEmpty()) return true
        }
        return false
    }

    @Synchronized
    override fun extract(filePath: String, outWidth: Int, outHeight: Int): Bitmap? {
        initModel()
        var bitmap = try {
            ImageUtils.instance.loadCroppedBitmap(filePath, outWidth, outHeight)
        } catch (e: Exception) {
            return null
        }
        // Only the first detected face sets the rotation, and the whole photo is turned upright
        // before segmentation.
        val anchorFace = faceDetector.detectFaces(bitmap)?.getOrNull(0)
        if (anchorFace != null) {
            bitmap = ImageUtils.instance.rotateUpright(bitmap, anchorFace)
        }
        val head = findAlignedHead(bitmap) ?: return null
        return renderTemplate(head.bitmap, head.face, outWidth, outHeight)
    }

    @Synchronized
    fun initModel() {
        if (renderObj != null) return
        HeadModelStore.helper.unpackModel()
        val modelFile = HeadModelStore.helper.getModelFile()
        if (!modelFile.exists()) return
        loadModels(modelFile, 28)
        val param = YCNNModelInfo.KSHeadSegParam().apply {
            chooseMax = 0
            getHeadSegOut = 1
            outAlphaMultiply = 1
            outCutValid = 1
            outGetValidRange = 1
        }
        renderObj!!.setHeadSegParam(param)
    }

    fun segmentHeads(bitmap: Bitmap): List<YCNNComm.KSImage>? {
        runModel(bitmap) ?: return null
        val segOut = YCNNModelInfo.KSHeadSegOut()
        renderObj!!.getHeadSegOut(segOut)
        // A non-positive seg width means no output. Null here differs from an empty list of
        // components.
        if (segOut.seg.width <= 0) return null
        val out = LinkedList<YCNNComm.KSImage>()
        renderObj!!.getImageConnectedRange(segOut.seg, out, 20, 1, 20, 1)
        return out
    }

    /**
     * Walk segmented heads and the face detector. Return first head that is "upright"
     * along with its face info; otherwise the last head without face info.
     */
    fun findAlignedHead(bitmap: Bitmap): HeadResult? {
        val heads = segmentHeads(bitmap) ?: return null
        var lastHead: Bitmap? = null
        for (ksImage in heads) {
            val headBitmap = Bitmap.createBitmap(ksImage.width, ksImage.height, Bitmap.Config.ARGB_8888)
            headBitmap.copyPixelsFromBuffer(ksImage.buffer)
            lastHead = headBitmap
            val faces = faceDetector.detectFaces(headBitmap) ?: continue
            for (face in faces) {
                // roll is in radians, and isUpright allows up to 5 degrees either way.
                val angle = Math.toDegrees(face.roll.toDouble()).toFloat()
                if (ImageUtils.instance.isUpright(angle)) {
                    return HeadResult(headBitmap, face)
                }
            }
        }
        // Fallback is the last head with no face, so renderTemplate scales by the head's full
        // height.
        return lastHead?.let { HeadResult(it, null) }
    }

    fun renderTemplate(head: Bitmap, face: YCNNModelInfo.KSFaceInfo?, outWidth: Int, outHeight: Int): Bitmap {
        val templateHeadBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(templateHeadBitmap)
        val headWidth = head.width.toFloat()
        // Scale so that face point 9 (or the head's bottom edge) lands at half the output height.
        val faceChinY = face?.pos?.getOrNull(9)?.yPos ?: head.height.toFloat()
        // outHeight / 2 is integer division: outHeight 601 with the chin at y 150 gives 300 / 150
        // = scale 2.0.
        val scaleD = outHeight / 2 / faceChinY
        val m = Matrix()
        m.setScale(scaleD, scaleD)
        // Centers horizontally: outWidth 400 and a head 100 wide at scale 2 give (400 - 200) / 2 =
        // 100.
        val moveX = (outWidth - headWidth * scaleD) / 2
        m.postTranslate(moveX, 0f)
        canvas.drawBitmap(head, m, null)
        return templateHeadBitmap
    }

    class HeadResult(val bitmap: Bitmap, val face: YCNNModelInfo.KSFaceInfo?)
}
