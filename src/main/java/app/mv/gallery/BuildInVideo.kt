/*
 * Gives the fixed path of the built-in template video inside an app-private directory, and
 * recognises that file's name.
 */
package app.mv.gallery

import app.diary.decor.AppUtils
import app.res.AppContext
import java.io.File
import java.io.IOException

class BuildInVideo {
  companion object {
    val buildInVideoFile: File
      get() {
        val filePath =
          AppContext.getContext()
            .getDir("build_in", 0)
        // Each read ensures the directory exists; a failure is only logged, and the File is
        // returned either way.
        try {
          AppUtils.ensureDirectory(filePath)
        } catch (e: IOException) {
          e.printStackTrace()
        }

        return File(filePath, "template_build_in_video.mp4")
      }

    fun isBuildInVideo(fileName: String): Boolean {
      return "template_build_in_video.mp4" == fileName
    }
  }
}
