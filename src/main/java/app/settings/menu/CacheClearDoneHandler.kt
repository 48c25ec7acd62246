/*
 * Runs after the cache clear finishes: it re-enables the row, hides the spinner and shows a size
 * of 0MB, undoing what ClearCacheClickListener set before the clear.
 */
package app.settings.menu

import android.view.View
import io.reactivex.functions.Consumer

class CacheClearDoneHandler(private val owner: ClearCacheCell) : Consumer<Unit> {
    override fun accept(value: Unit) {
        owner.container().isEnabled = true
        owner.loadingView().visibility = View.GONE
        owner.cacheSizeView().visibility = View.VISIBLE
        owner.cacheSizeView().text = "0MB"
    }
}
