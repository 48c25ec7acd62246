/*
 * Keeps the landmark model in a private app directory; prepareAssets unpacks the bundled archive
 * there, and FaceDetector then loads from modelFile.
 */
package app.render.face

import android.content.Context
import app.res.AppContext
import app.assets.unzip.AssetZipUnpacker
import java.io.File

class LandmarkAssets {
    companion object {
        private val assetDir: File = AppContext.appContext.getDir("ycnn_landmark", Context.MODE_PRIVATE)

        val modelFile = File(assetDir, "ycnn_landmark")

        fun prepareAssets() {
            AssetZipUnpacker("ycnn_landmark", assetDir.absolutePath).checkAndUnzip()
        }
    }
}
