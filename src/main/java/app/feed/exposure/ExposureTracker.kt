/*
 * Turns image-load and visibility events into at most one exposure callback per tracking id. Each
 * event updates that id's record in a shared map. logIfVisible fires the callback once the item is
 * shown and, unless eager, its image is ready, then marks the record logged.
 */
package app.feed.exposure

import android.os.SystemClock
import android.util.Log
import app.res.MvBuildConfig
import app.mv.gallery.TemplateAdapter

class ExposureTracker<ITEM : Trackable>(val callback: ExposureCallback<ITEM>, val eager: Boolean, val options: ExposureOptions?) {
    private val records = mutableMapOf<String, ExposureRecord>()

    /**
     * Creates a record on first use; once the record is logged this returns null, so every later
     * event for that id is ignored.
     */
    private fun recordFor(id: String): ExposureRecord? {
        return records.getOrPut(id, { ExposureRecord() }).takeUnless { it.logged }
    }

    //加载图片开始
    fun onResourceStart(item: ITEM) {
        recordFor(item.getTrackingId())?.apply {
            ready = false
            shown = false
            startTime = SystemClock.elapsedRealtime()
            logDebug { "onResourceStart $item" }
        }
    }

    //加载图片结束
    fun onResourceReady(item: ITEM) {
        recordFor(item.getTrackingId())?.apply {
            ready = true
            readyTime = SystemClock.elapsedRealtime()
            logDebug { "onResourceLoadReady $item" }
            logIfVisible(this, item)
        }
    }

    //列表中显示item
    fun onResourceShown(item: ITEM, position: Int) {
        recordFor(item.getTrackingId())?.apply {
            shown = true
            this.position = position
            logDebug { "onResourceShown $item" }
            logIfVisible(this, item)
        }
    }

    private fun logIfVisible(record: ExposureRecord, item: ITEM) {
        if (eager || record.ready) {
            if (record.shown && !record.logged) {
                // When options is set, the stored adapter position is mapped through
                // TemplateAdapter.getRealPosition before it is reported.
                val p = if (options != null) (options as TemplateAdapter).getRealPosition(record.position)
                        else record.position
                // Load time is ready minus start in ms, e.g. start 1000 and ready 1350 give 350;
                // an eager log made before the image is ready reports 0.
                val time = if (record.ready) (record.readyTime - record.startTime).toInt() else 0
                callback.onItemExposed(item, p, time)
                logDebug { "log $item" }
                record.apply { logged = true }
            }
        }
    }
}

/**
 * Debug trace of the exposure records; the message is only built in debug builds.
 */
internal inline fun logDebug(message: () -> String) {
    if (MvBuildConfig.DEBUG) Log.d("Exposure", message())
}
