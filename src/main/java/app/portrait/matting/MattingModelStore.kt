/*
 * Locates the matting model: unpackModel hands the ycnn_matting asset to AssetZipUnpacker for a
 * private app directory, and getModelFile returns the fixed file path there, which initModel
 * checks exists before loading.
 */
package app.portrait.matting

import android.content.Context
import app.assets.unzip.AssetZipUnpacker
import app.res.AppContext
import java.io.File

class MattingModelStore {

    class MattingModelHelper {
        fun unpackModel() {
            val assetOutDir = assetDir.absolutePath
            val unpacker = AssetZipUnpacker("ycnn_matting", assetOutDir)
            unpacker.checkAndUnzip()
        }

        fun getModelFile(): File {
            return modelFile
        }
    }

    companion object {
        val helper = MattingModelHelper()
        val assetDir: File = AppContext.appContext.getDir("ycnn_matting", Context.MODE_PRIVATE)
        val modelFile = File(assetDir, "ycnn_matting")
    }
}
