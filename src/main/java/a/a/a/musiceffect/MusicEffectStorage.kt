/*
 * Locates the private music effect directories and prepares them. cleanUp deletes the legacy
 * directory and then unpacks the avee asset archive into the current directory, and getAveeDir
 * returns the avee folder inside it.
 */
package a.a.a.musiceffect

import android.content.Context
import app.assets.unzip.AssetZipUnpacker
import app.diary.decor.AppUtils
import app.res.AppContext
import java.io.File

class MusicEffectStorage {

    companion object {
        /**
         * getDir creates a missing directory, so first use of the companion creates this legacy
         * folder even though cleanUp later deletes it.
         */
        private val LEGACY_DIR: File = AppContext.get().getDir("musicEffect", Context.MODE_PRIVATE)
        private val MUSIC_EFFECT_DIR: File = AppContext.get().getDir("music_effect", Context.MODE_PRIVATE)
        private val AVEE_DIR: File = File(MUSIC_EFFECT_DIR,"avee")

        fun getAveeDir(): File = AVEE_DIR

        fun cleanUp() {
            AppUtils.deleteQuietly(LEGACY_DIR)
            val unpacker = AssetZipUnpacker("avee",
                MUSIC_EFFECT_DIR.absolutePath
            )
            // This runs after the legacy delete, so a failure in unzipping does not stop the old
            // folder from being removed.
            unpacker.checkAndUnzip()
        }
    }
}
