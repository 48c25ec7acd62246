/*
 * Shows the computed cache size on the row and re-enables it, which ends the loading state.
 */
package app.settings.menu

import android.view.View
import app.cache.FileSizeFormatter
import io.reactivex.functions.Consumer

class CacheSizeHandler(private val owner: ClearCacheCell) : Consumer<Long> {
    override fun accept(value: Long) {
        owner.loadingView().visibility = View.GONE
        owner.container().isEnabled = true
        owner.cacheSizeView().visibility = View.VISIBLE
        // A size of zero or less shows 0MB; a size such as 2048 goes through FileSizeFormatter
        // instead.
        owner.cacheSizeView().text =
            if (value > 0) FileSizeFormatter.formatBytes(value) else "0MB"
    }
}
