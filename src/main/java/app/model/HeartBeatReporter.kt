/*
 * Sends one heartbeat log record each time it is called with a tick, ignoring the tick's value. It
 * fills a single LogEntry from the device id, user id, locale, current top page, network type,
 * build constants, channel, OS level, extra host data, device model and A/B config. It then
 * serializes a one-entry list to JSON and fires it through the log API's syncLog call.
 */
package app.model

import android.os.Build
import app.api.service.ApiServices
import app.cache2.AppPrefs
import app.feed.template.ConfigStore
import app.di.holder.ServiceHolder
import app.locale.LocaleUtils
import app.log.model.LogEntry
import app.log2.LogConnector
import app.cache2.CacheDirs
import app.res.AppContext
import app.res.MvBuildConfig
import app.cache.DeviceIdHelper
import app.text2.TextHelper
import io.reactivex.functions.Consumer

object HeartBeatReporter : Consumer<Any> {
    override fun accept(tick: Any) {
        val entry = LogEntry()
        // The clock is read separately here, for timestamp below and for the sync key, so the
        // three values can differ by a few milliseconds.
        entry.sequenceNumber = System.currentTimeMillis()
        entry.type = "HeartBeat"
        entry.action = "HeartBeat"
        entry.deviceId = DeviceIdHelper.getDeviceId(AppContext.get())
        entry.userId = AppPrefs.getUserId().toString()
        entry.language = LocaleUtils.getLocale().language
        entry.currentPage = LogConnector.host.topActivityName()
        entry.referPage = null
        entry.network = CacheDirs.getNetworkType()
        entry.versionCode = MvBuildConfig.VERSION_CODE
        entry.versionName = MvBuildConfig.VERSION_NAME
        entry.packageName = MvBuildConfig.APPLICATION_ID
        entry.channel = AppPrefs.getAppChannel()
        entry.osVersion = Build.VERSION.SDK_INT
        entry.extra = LogConnector.host.extra()
        // The builder already holds the manufacturer plus "("; TextHelper.appendTwoStrings is
        // given the model and ")".
        entry.deviceModel = TextHelper.appendTwoStrings(StringBuilder().append(Build.MANUFACTURER).append("("), Build.MODEL, ")")
        entry.abTest = ConfigStore.Holder.instance.json
        entry.timestamp = System.currentTimeMillis()
        // The second argument is the device id with the current milliseconds appended directly, so
        // device "abc" at 12345 gives "abc12345".
        ApiServices.logApiService.syncLog(
                ServiceHolder.converter.toJson(listOf(entry)),
                DeviceIdHelper.getDeviceId(AppContext.get()) + System.currentTimeMillis())
                .subscribe()
    }
}
