/*
 * Runnable that stores its timestamp as the last update on the ResourceProvider fetched from
 * ServiceLocator when run.
 */
package app.videodetail.model

import app.style.provider.ResourceProvider
import app.util2.ServiceLocator

class PlayedHistoryTask(val timestamp: Long) : Runnable {
  override fun run() {
    ServiceLocator.get(ResourceProvider::class.java).setLastUpdate(timestamp)
  }
}
