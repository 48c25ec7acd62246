/*
 * Starts a cache clear on click. The row is disabled and shows a spinner, CacheClearTask runs on
 * the IO scheduler, and CacheClearDoneHandler restores the row on the main thread.
 */
package app.settings.menu

import android.view.View
import app.ai.prefs.AiPrefs
import app.log.Analytics
import app.network.retrofit.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ClearCacheClickListener(private val owner: ClearCacheCell) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.container().isEnabled = false
        owner.loadingView().visibility = View.VISIBLE
        owner.cacheSizeView().visibility = View.INVISIBLE
        AiPrefs.exportImages = ""
        // The disposable is stored on the cell so the work can be cancelled; delay holds the
        // result for about one second after the clear ends.
        owner.disposable = Observable.fromCallable(CacheClearTask(owner))
            .delay(1L, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe(CacheClearDoneHandler(owner))
        Analytics.reporter.logEvent("Click", "ClearCache", null)
    }
}
