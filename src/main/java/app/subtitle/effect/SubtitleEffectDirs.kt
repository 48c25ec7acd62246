package app.subtitle.effect

import android.content.Context
import app.res.AppContext
import app.assets.unzip.AssetZipUnpacker
import app.diary.decor.AppUtils
import java.io.File

class SubtitleEffectDirs {
    /**
     * These vals are set when the companion first loads, so AppContext.appContext must be ready by
     * then; getDir creates missing directories.
     */
    companion object {
        val subtitleEffectAssetsDir: File =
            AppContext.appContext.getDir("subtitle_effect_assets", Context.MODE_PRIVATE)

        val assetDir: File =
            AppContext.appContext.getDir("subtitle_effect", Context.MODE_PRIVATE)

        val subtitleEffect: File =
            File(assetDir, "subtitle_effect")


        fun resetAssets() {
            AppUtils.deleteQuietly(subtitleEffectAssetsDir)
            val assetZipUnpacker =
                AssetZipUnpacker("subtitle_effect", assetDir.absolutePath)
            assetZipUnpacker.checkAndUnzip()
        }

    }
}
