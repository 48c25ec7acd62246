/*
 * Builds a KanasConfig from the application, the device id and a KanasAgentImpl, then starts Kanas
 * with it. The agent feeds A/B settings from ConfigStore and reports no location.
 */
package app.startup2

import android.app.Application
import app.cache.DeviceIdHelper
import app.res.AppContext
import app.feed.template.ConfigStore
import app.lifecycle.init.AppInitializer
import com.kwai.kanas.Kanas
import com.kwai.kanas.interfaces.KanasAgent
import com.kwai.kanas.interfaces.KanasConfig
import com.kwai.kanas.location.Location

class KanasInit : AppInitializer() {
  override fun init(application: Application) {
    val config = KanasConfig.builder(application)
        .platform(1)
        .deviceId(DeviceIdHelper.getDeviceId(AppContext.get()))
        .showPageInfoView(false)
        .agent(KanasAgentImpl())
        .autoAppListStatEvent(false)
        .autoDeviceStatEvent(false)
        .logReportIntervalMs(11000L)
        .build()

    Kanas.get().startWithConfig(application, config)
  }

  class KanasAgentImpl : KanasAgent {
    /**
     * Reads ConfigStore.Holder.instance.cache on every call rather than once at startup, so Kanas
     * sees whatever is cached when it asks.
     */
    override fun abTestConfig(): Map<String, String> = ConfigStore.Holder.instance.cache
    /**
     * Location is never supplied.
     */
    override fun location(): Location? = null
  }
}
