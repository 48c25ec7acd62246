package app.settings.menu

import android.view.View
import android.widget.TextView
import app.cache2.CacheSizeCalculator
import app.network.retrofit.SchedulerProvider
import app.res.drawable.ViewIds
import app.ui.binding.AdapterBase
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The clear-cache row: shows the cache size once measured, and clears the cache on a tap.
 */
class ClearCacheCell : AdapterBase<Any, SettingsMenu>() {
    private val calculator = CacheSizeCalculator()
    var disposable: Disposable? = null

    fun container(): View = getView<View>()

    fun loadingView(): View = container().findViewById(ViewIds.clean_loading)

    fun cacheSizeView(): TextView = container().findViewById(ViewIds.info)

    override fun initViews() {
        container().setOnClickListener(ClearCacheClickListener(this))
    }

    override fun onBind() {
        // The row stays disabled with the loading view up until the size is known.
        container().isEnabled = false
        loadingView().visibility = View.VISIBLE
        cacheSizeView().visibility = View.INVISIBLE
        disposable = Observable.fromCallable(CacheSizeTask(this))
            .subscribeOn(SchedulerProvider.ioScheduler)
            .observeOn(SchedulerProvider.mainScheduler)
            .subscribe(CacheSizeHandler(this))
    }

    override fun onDestroy() {
        disposable?.dispose()
    }

    companion object {
        @JvmStatic
        fun calculatorOf(cell: ClearCacheCell): CacheSizeCalculator = cell.calculator
    }
}
