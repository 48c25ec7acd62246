/*
 * Initialises DownloadManager with the download directory from CacheDirs and a
 * DownloadNotifierImpl built with the ic_logo_push drawable id.
 */
package app.startup2

import android.app.Application
import app.cache2.CacheDirs
import app.download.task.DownloadManager
import app.download.task.DownloadNotifierImpl
import app.lifecycle.init.AppInitializer
import app.res.drawable3.DrawableIds

class PushInit : AppInitializer() {
  override fun init(application: Application) {
    DownloadManager.init(application, CacheDirs.getDownloadDir(), DownloadNotifierImpl(DrawableIds.ic_logo_push))
  }
}
