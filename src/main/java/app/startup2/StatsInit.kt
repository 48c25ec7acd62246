/*
 * Sets up crash reporting in two phases: initContext hands a Context to CrashSdk, and init builds
 * a CrashConfig with crash directory, product, service, device id and channel before calling
 * CrashSdk.init. It also registers ActivityCreateListener, which schedules crash uploads the first
 * time the home activity is created, with CrashSdk.initialized as a once-only flag.
 */
package app.startup2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.res.ActivityCallbacksAdapter
import app.cache.DeviceIdHelper
import app.res.AppContext
import app.cache2.AppPrefs
import app.cache2.CacheDirs
import app.crash2.CrashConfig
import app.crash2.CrashCore
import app.crash2.CrashSdk
import app.crash2.UploaderType
import app.home.HomeNavigator
import app.home.HomeNavigatorImpl
import app.lifecycle.init.AppInitializer
import app.util2.ServiceLocator

class StatsInit : AppInitializer() {
  override fun initContext(context: Context) {
    CrashSdk.initWithContext(context)
  }

  override fun init(application: Application) {
    val config = CrashConfig.ConfigBuilder()
        .setApp(application)
        .setCrashRootDir(CacheDirs.getCrashDir().absolutePath)
        .enableAzerothLocally()
        .setProductName("MV_CHINA")
        .setServiceId("mvchina.api")
        .setDeviceId(DeviceIdHelper.getDeviceId(AppContext.get()))
        .setChannel(AppPrefs.getAppChannel())
        .setUploaderType(UploaderType.KANAS)
        .build()
    CrashSdk.init(config)

    // Registered after CrashSdk.init, so any scheduleUpload from the listener runs after the SDK
    // has its config.
    application.registerActivityLifecycleCallbacks(ActivityCreateListener())
  }

  class ActivityCreateListener : ActivityCallbacksAdapter() {
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
      // Looks up the home activity class on every activity creation; the cast throws
      // ClassCastException if the registered HomeNavigator is not a HomeNavigatorImpl.
      val homeClass = (ServiceLocator.get(HomeNavigator::class.java) as HomeNavigatorImpl).homeActivityClass
      // start uploading once, when the home screen is first created
      if (activity!!.javaClass == homeClass && !CrashSdk.initialized) {
        CrashCore.getInstance().scheduleUpload()
        // Set after scheduling, so later creations of the home activity in this process skip the
        // upload.
        CrashSdk.initialized = true
      }
    }
  }
}
