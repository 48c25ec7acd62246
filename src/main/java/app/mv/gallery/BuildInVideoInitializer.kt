/*
 * Copies the bundled template video from assets to its app-private path on a background executor,
 * and only in the main process.
 */
package app.mv.gallery

import android.app.Application
import app.cache.media.AssetUtils
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer

class BuildInVideoInitializer : AppInitializer() {
  override fun init(application: Application) {
    if (!ProcessChecker.isMainProcess()) {
      return
    }

    // Runs on the initializer's executor, so the asset copy stays off the calling thread.
    executor.submit(CopyTask.instance)
  }

  class CopyTask : Runnable {
    override fun run() {
      try {
        val buildInVideo = BuildInVideo.buildInVideoFile

        // An existing file is kept, so the copy happens only while the file is missing; any
        // exception is only logged.
        if (!buildInVideo.exists()) {
          AssetUtils.copyAssetFile(
            "template_build_in_video.mp4", buildInVideo
          )
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    companion object {
      val instance = CopyTask()
    }
  }
}
