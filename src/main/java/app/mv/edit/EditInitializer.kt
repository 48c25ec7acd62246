package app.mv.edit

import android.app.Application
import app.cache2.EditorSdkHelper
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import app.subtitle.effect.SubtitleEffectDirs

/**
 * Readies what the editor reads at start: the editor SDK's native setup, and the subtitle effect
 * assets that the edit panel points its subtitles at.
 */
class EditInitializer : AppInitializer() {
    override fun onApplicationCreate(app: Application) {
        // Only the main process edits; the work runs on the shared executor.
        if (ProcessChecker.isMainProcess()) {
            AppInitializer.executor.submit(SetupTask(app))
        }
    }

    class SetupTask(val app: Application) : Runnable {
        override fun run() {
            EditorSdkHelper.initialize(app)
            SubtitleEffectDirs.resetAssets()
        }
    }
}
