package app.render

import android.graphics.Bitmap
import com.kwai.kscnnrenderlib.KSRenderObj
import com.kwai.kscnnrenderlib.YCNNModelInfo
import java.io.File
import java.nio.ByteBuffer

abstract class ModelHolder {
    var renderObj: KSRenderObj? = null

    fun release() {
        renderObj?.release()
    }

    /**
     * Whether the image at filePath, decoded for an outWidth by outHeight box, holds what the
     * model looks for. Models that detect nothing (style transfer) keep this false.
     */
    open fun detect(filePath: String, outWidth: Int, outHeight: Int): Boolean = false

    /**
     * The model's result for the image at filePath; null when there is none or the image cannot
     * be decoded.
     */
    open fun extract(filePath: String, outWidth: Int, outHeight: Int): Bitmap? = null

    /**
     * Paths are sorted so several model files always reach the renderer in a stable order; finding
     * none leaves renderObj null.
     */
    fun loadModels(modelDir: File, modelType: Int) {
        val files = modelDir.listFiles(ModelFileFilter)?.map { file ->
            file.absolutePath
        }?.run {
            if (size > 1) {
                this.sorted()
            } else {
                this.toList()
            }
        }

        renderObj = if (files.isNullOrEmpty()) {
            null
        } else {
            val modelConfig = YCNNModelInfo.YCNNModelConfig()
            modelConfig.model_type = modelType
            modelConfig.model_files.addAll(files)

            val renderObj = KSRenderObj.createRender(modelConfig)!!
            renderObj.createCPUModel()

            renderObj
        }
    }

    /**
     * Returns null when no model is loaded.
     */
    fun runModel(bitmap: Bitmap): ByteBuffer? {
        val target = renderObj ?: return null

        val byteBuffer = ByteBuffer.allocate(bitmap.byteCount)
        bitmap.copyPixelsToBuffer(byteBuffer)

        val modelIn = YCNNModelInfo.YCNNModelIn()
        modelIn.colorType = 1
        modelIn.data_0 = byteBuffer.array()
        modelIn.width = bitmap.width
        modelIn.height = bitmap.height
        modelIn.single_image = true

        target.runModelBuffer(modelIn)

        // The buffer's position is left past the copied pixels, so callers rewind before reading
        // it back.
        return byteBuffer
    }
}
