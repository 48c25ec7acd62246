/*
 * Applies style transfer to decoded images in place. decodeAndTransfer loads the model once
 * through StyleTransferAssets, decodes the image, and, when parameters and a model are present,
 * passes it to transferStyle, which sets the parameters and overwrites the bitmap's pixels with
 * the model output.
 */
package app.render.style

import android.graphics.Bitmap
import android.text.TextUtils
import app.v1.sticker.StickerExtension
import app.render.ModelHolder
import app.image.util.ImageUtils
import com.google.gson.Gson
import com.kwai.kscnnrenderlib.YCNNModelInfo

class StyleTransferModel : ModelHolder() {
    /**
     * Requires a loaded model. Parsing errors are only logged, so the model still receives
     * param_json, but without any style images.
     */
    fun transferStyle(bitmap: Bitmap, paramJson: String) {
        val target = renderObj!!

        val param = YCNNModelInfo.KSStyleTransferParam()
        param.param_json = paramJson
        try {
            val styleInfo = Gson().fromJson<StickerExtension.StyleInfo>(
                paramJson,
                StyleResultTypeToken().type
            )
            val styleFiles = StyleTransferAssets.getStyleFiles(styleInfo.transferParams.metaType)
            param.tex_paths.addAll(styleFiles)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        target.setStyleTransferParam(param)

        val byteBuffer = runModel(bitmap)
        if (byteBuffer != null) {
            // Rewinding is needed because copying the pixels in left the buffer positioned at its
            // end.
            byteBuffer.rewind()
            bitmap.copyPixelsFromBuffer(byteBuffer)
        }
    }

    @Synchronized
    fun loadModel() {
        if (renderObj != null) {
            return
        }
        StyleTransferAssets.updateAssets()

        if (!StyleTransferAssets.styleModelDir.exists()) {
            return
        }

        loadModels(StyleTransferAssets.styleModelDir, 19)
    }

    @Synchronized
    fun decodeAndTransfer(
        image: String,
        width: Int,
        height: Int,
        paramJson: String
    ): Bitmap? {
        loadModel()

        // Decode errors propagate to the caller here, unlike in FaceDetector.
        val bitmap = ImageUtils.instance.loadCroppedBitmap(
            image,
            width, height
        )
        // Empty parameters or a missing model return the decoded bitmap unchanged.
        if (TextUtils.isEmpty(paramJson) || renderObj == null) {
            return bitmap
        }

        transferStyle(bitmap, paramJson)

        return bitmap
    }
}
