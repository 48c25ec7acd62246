/*
 * Manages the style transfer assets copied from the app's assets into a private directory, whose
 * contents hold model, meta and version paths. updateAssets compares the version file with "2" and
 * recopies everything on a mismatch. getStyleFiles maps a meta type to the style images inside the
 * meta directory.
 */
package app.render.style

import android.content.Context
import android.util.Log
import app.res.AppContext
import app.cache.media.AssetUtils
import app.diary.decor.AppUtils
import java.io.File
import java.nio.charset.Charset

object StyleTransferAssets {
    val mStyleMetaDir by lazy {
        File("${mStyleTransferDir.absolutePath}/style_transfer/meta")
    }
    val mStyleTransferDir by lazy {
        AppContext.appContext.getDir("style_transfer", Context.MODE_PRIVATE)
    }

    private val mStyleVersionFile by lazy {
        File("${mStyleTransferDir.absolutePath}/style_transfer/version")
    }

    val styleModelDir by lazy {
        File("${mStyleTransferDir.absolutePath}/style_transfer/model")
    }

    /**
     * Only indexes 3 and 4 have style images; any other index gives an empty list.
     */
    private val styleFilesByIndex = mutableMapOf<Int, List<String>>()

    init {
        styleFilesByIndex[3] = listOf(mStyleMetaDir.absolutePath + File.separator + "style03_01.jpg")
        styleFilesByIndex[4] = listOf(
            "${mStyleMetaDir.absolutePath}${File.separator}style04_01.jpg",
            "${mStyleMetaDir.absolutePath}${File.separator}style04_02.jpg"
        )
    }

    fun getStyleFiles(index: Int): List<String> {
        return styleFilesByIndex[index] ?: emptyList()
    }

    private var updated = false

    /**
     * The updated flag is set only after a successful copy, so while the stored version already
     * matches, each call reads the version file again.
     */
    fun updateAssets() {
        if (updated) {
            return
        }

        val needUpdate = try {
            // A missing or unreadable version file counts as outdated.
            AppUtils.readFileToString(mStyleVersionFile) != "2"
        } catch (e: Exception) {
            true
        }

        if (!needUpdate) {
            Log.i("StyleTransferAsset", "ignore to update style transfer asset")
            return
        }

        try {
            AppUtils.deleteQuietly(mStyleTransferDir)
            AssetUtils.copyAssetsInto("style_transfer", mStyleTransferDir)
            // The version is written after the copy, so an interrupted copy leaves no marker and
            // the next call copies again.
            AppUtils.writeStringToFile(mStyleVersionFile, "2", Charset.defaultCharset(), false)

            updated = true
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // A failed copy removes the partial directory, and updated stays false so a later call
            // can try again.
            AppUtils.deleteQuietly(mStyleTransferDir)
        }
    }
}
