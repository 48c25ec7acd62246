/*
 * Builds, on first access to the object, the ordered list of later-stage startup initializers,
 * with some entries present only when AppSettings.isEnabled is true. The list is filled once in
 * the init block and getModules returns the same backing list, so its order is exactly the add
 * order below.
 */
package app.init

import app.res.AppSettings
import app.lifecycle.init.AppInitializer
import app.startup.StartupTask
import app.connectivity.init.ConnectivityRegistrar
import app.init2.ApiHookInitTask
import app.init2.BaseInitializer
import app.init2.CacheInitializer
import app.init2.ConfigProviderTask
import app.init2.CountryCodeTask
import app.init2.HeartbeatTask
import app.init2.HomeActivityWatcherTask
import app.init2.LaunchReportTask
import app.init2.LibraryInitTask
import app.init2.NotificationInitializer
import app.init2.QualityMonitorTask
import app.init2.RemoteConfigInitTask
import app.init2.SplitApkCheckTask
import app.init2.StatsInitializer
import app.init2.ThirdPartyDisableTask
import app.vip.startup.VipStartupInitializer

/**
 * 按顺序初始化的模块列表
 */
object FeatureModules {
    private var modules: MutableList<AppInitializer> = mutableListOf()
    init {
        // The flag is read once, while the object initializes, so a later change to it does not
        // alter the list.
        if (AppSettings.isEnabled) {
            modules.add(SplitApkCheckTask())
        }
        modules.add(ApiHookInitTask())
        modules.add(QualityMonitorTask())

        //TODO_ 注意顺序
        modules.add(ConfigProviderTask()) //配置文件
        modules.add(StatsInitializer()) //统计模块
        modules.add(ThirdPartyDisableTask()) //稍后初始化的第三方模块
        modules.add(RemoteConfigInitTask())

        modules.add(NotificationInitializer())

        modules.add(CacheInitializer()) // 初始化 data 缓存目录
        modules.add(CountryCodeTask()) //  获取国别码
        modules.add(BaseInitializer())  //基础初始化模块
        modules.add(VipStartupInitializer())  // vip初始化模块
        modules.add(StartupTask())  //startup模块

        modules.add(ConnectivityRegistrar())
        // When the flag is false, the list ends with ConnectivityRegistrar, LaunchReportTask and
        // HomeActivityWatcherTask.
        if (AppSettings.isEnabled) {
            modules.add(LibraryInitTask())
            modules.add(HeartbeatTask())
        }
        // Added regardless of the flag, after the optional library and heartbeat tasks.
        modules.add(LaunchReportTask())
        modules.add(HomeActivityWatcherTask())
    }

    fun getModules(): List<AppInitializer> {
        return modules
    }
}
