/*
 * In the main process only, silences the telravio Logger, starts the BridgeManager, initialises
 * BenchmarkManager and schedules an asynchronous benchmark start five seconds later through
 * MainThreadPoster.
 */
package app.startup2

import android.app.Application
import app.cache4.MainThreadPoster
import app.cache4.ProcessChecker
import app.lifecycle.init.AppInitializer
import telravio.core.LogSink
import telravio.core.Logger
import telravio.core.benchmark.BenchmarkManager
import telravio.core.bridge.BridgeManager

class KsclipInit : AppInitializer() {
  val sdkName = "KsclipKit"

  override fun init(application: Application) {
    if (!ProcessChecker.isMainProcess()) {
      return
    }

    // log output is discarded
    Logger.setSink(object : LogSink {
      override fun log(tag: String, msg: String) {
      }
    })
    val instance = BridgeManager.getInstance()
    instance.start()

    BenchmarkManager.getInstance().init(application)

    // The post comes after BenchmarkManager.init, so within this method init always precedes
    // startAsync; the delay is 5000 ms, five seconds.
    MainThreadPoster.post(KsclipWarmup, 5000L)
  }

  /**
   * A single object, so every post reuses the same Runnable instance.
   */
  object KsclipWarmup : Runnable {
    override fun run() {
      BenchmarkManager.InstanceHolder.INSTANCE.startAsync()
    }
  }
}
