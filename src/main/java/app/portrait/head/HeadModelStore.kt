/*
 * Locates the head model: unpackModel hands the ycnn_head asset to AssetZipUnpacker for a private
 * app directory, and getModelFile returns the fixed path inside it, which callers check exists
 * before loading.
 */
package app.portrait.head

import android.content.Context
import app.assets.unzip.AssetZipUnpacker
import app.res.AppContext
import java.io.File

class HeadModelStore {

    class ModelStoreHelper {
        fun unpackModel() {
            val assetOutDir = assetDir.absolutePath
            val unpacker = AssetZipUnpacker("ycnn_head", assetOutDir)
            unpacker.checkAndUnzip()
        }

        fun getModelFile(): File {
            return modelFile
        }
    }

    companion object {
        val helper = ModelStoreHelper()
        val assetDir: File = AppContext.appContext.getDir("ycnn_head", Context.MODE_PRIVATE)
        val modelFile = File(assetDir, "ycnn_head")
    }
}
