/*
 * Watches a RecyclerView before each draw and reports every fully on-screen item to an
 * ExposureTracker. attachTo installs one pre-draw listener. On each pass the listener reads the
 * visible position range from the layout manager, unwraps a header/footer adapter and fetches each
 * item through ItemSource. It passes items whose views lie wholly inside the screen to
 * tracker.onResourceShown, and the tracker decides whether that becomes a logged exposure.
 */
package app.feed.exposure

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.diary.decor.AppUtils
import app.loader.flow.HeaderFooterAdapter
import app.res.ItemSource

internal class ExposureDetector(private val tracker: ExposureTracker<in Trackable>) {
    /**
     * Screen bounds are captured once at construction, from the real screen width and the real
     * display height.
     */
    private val screenRect = Rect(0, 0, AppUtils.getRealScreenWidth(), DisplayMetrics().let { dm ->
        AppUtils.getRealDisplayMetrics(dm)
        dm.heightPixels
    })
    lateinit var mRecyclerView: RecyclerView
    private var attached = false
    //StaggeredGridLayoutManager: one position per span
    private var spanPositions: IntArray? = null
    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        private val visibleRect = Rect()

        // Always returns true so the draw is never cancelled; an unsupported layout manager,
        // adapter or item throws instead.
        override fun onPreDraw(): Boolean {
            val recy = mRecyclerView
            // Items are checked only when the adapter's item count is positive and the recycler's visible
            // rect lies inside the screen.
            val visible = if ((recy.adapter?.itemCount ?: 0) > 0) {
                recy.getGlobalVisibleRect(visibleRect)
                screenRect.contains(visibleRect)
            } else false
            if (!visible) {
                return true
            }
            val manager = recy.layoutManager
            val (first, last) = when (manager) {
                is LinearLayoutManager -> {
                    val first = manager.findFirstVisibleItemPosition()
                    val last = manager.findLastVisibleItemPosition()
                    Pair(first, last)
                }
                is StaggeredGridLayoutManager -> {
                    // The span array is created on the first staggered pass and reused afterwards.
                    // If the spans show first positions 4 and 5 and last positions 8 and 9, the
                    // checked range is 4..9.
                    val span = spanPositions ?: IntArray(manager.spanCount).apply { spanPositions = this }
                    manager.findFirstVisibleItemPositions(span)
                    val first = span.min()!!
                    manager.findLastVisibleItemPositions(span)
                    val last = span.max()!!
                    Pair(first, last)
                }
                else -> throw IllegalArgumentException("$manager is not supported!!")
            }

            // Both values are -1 when the layout manager found no visible item.
            if (first == -1 && last == -1) return true
            var adapter = recy.adapter ?: return true
            // Positions from the layout manager are passed unchanged to the inner adapter.
            if (adapter is HeaderFooterAdapter) {
                adapter = adapter.innerAdapter
            }

            if (adapter !is ItemSource<*>) {
                throw IllegalArgumentException("$adapter is not supported!!")
            }
            for (p in first..last) {
                val item = (adapter as ItemSource<*>).getItem(p) ?: continue

                if (item !is Trackable) {
                    throw IllegalArgumentException("$item is not supported!!")
                }
                val v = recy.layoutManager?.findViewByPosition(p)
                if (v != null) {
                    v.getGlobalVisibleRect(visibleRect)
                    // contains needs the whole item rect inside the screen, so a partly visible
                    // item is not reported on this pass.
                    val userCanSee = screenRect.contains(visibleRect)
                    if (userCanSee) {
                        tracker.onResourceShown(item, p)
                    } else
                        logDebug { "user can't see $item" }
                }
            }
            return true
        }
    }

    /**
     * The listener is added only on the first call; later calls just swap the RecyclerView the
     * listener reads.
     */
    fun attachTo(recyclerView: RecyclerView) {
        this.mRecyclerView = recyclerView
        if (!this.attached) {
            this.mRecyclerView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
            attached = true
        }
    }
}
