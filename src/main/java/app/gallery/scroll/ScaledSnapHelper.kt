/*
 * Extends the linear snap behavior of a RecyclerView so that fling velocity, projected scroll
 * distance, and the snapping scroller's speed and duration can each be scaled by a public
 * multiplier. attachToRecyclerView must run first, because it stores the view and its maximum
 * fling velocity, which onFling and createScroller read. A fling enters onFling, where the
 * horizontal velocity is scaled and clamped. It then passes to the base helper, which uses
 * calculateScrollDistance and createScroller to build a LinearSmoothScroller whose timing follows
 * durationScale and speedScale.
 */
package app.gallery.scroll

import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper

/**
 * Snap helper whose fling velocity, scroll speed, duration and distance can be scaled
 */
class ScaledSnapHelper : LinearSnapHelper() {
    /**
     * Held so the scroller built in createScroller can compute the final snap distance; it is
     * non-null only after attaching to a non-null view.
     */
    var recyclerView: RecyclerView? = null

    var velocityScale = 1.0f

    /**
     * Starts at Int.MAX_VALUE, so onFling clamps nothing in practice until attachToRecyclerView
     * copies the view's own limit.
     */
    var maxFlingVelocity = Int.MAX_VALUE

    var speedScale = 1.0f
    var durationScale = 1.0f
    var distanceScale = 1.0f

    /**
     * Passing null keeps the previously stored view and limit; only a non-null view replaces them
     * before the base class attaches or detaches.
     */
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        if (recyclerView != null) {
            this.recyclerView = recyclerView
            this.maxFlingVelocity = recyclerView.maxFlingVelocity
        }
        super.attachToRecyclerView(recyclerView)
    }

    override fun calculateScrollDistance(velocityX: Int, velocityY: Int): IntArray {
        val packed = super.calculateScrollDistance(velocityX, velocityY)
        // Only the horizontal component is scaled, and the result is truncated toward zero: 250 px
        // with distanceScale 0.5 gives 125, and 3 px gives 1.
        packed[0] = (packed[0] * distanceScale).toInt()
        return packed
    }

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val maxFlingVelocity = maxFlingVelocity
        // Scale the horizontal velocity, clamped to the view's maximum fling velocity
        val adjustedVelocityX = max(-maxFlingVelocity, min((velocityX * velocityScale).toInt(), maxFlingVelocity))
        // For example, velocityX 9000 with velocityScale 1.5 and a limit of 8000 gives 13500,
        // which is clamped to 8000; velocityY passes through unchanged.
        return super.onFling(adjustedVelocityX, velocityY)
    }

    override fun createScroller(layoutManager: RecyclerView.LayoutManager): RecyclerView.SmoothScroller? {
        var result: RecyclerView.SmoothScroller? = null
        if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            // Throws if no view was attached; for layout managers that don't provide scroll
            // vectors, null is returned instead.
            val recyclerView = recyclerView!!
            result = object : LinearSmoothScroller(recyclerView.context) {
                override fun onTargetFound(targetView: View, state: RecyclerView.State, action: RecyclerView.SmoothScroller.Action) {
                    super.onTargetFound(targetView, state, action)
                    val host = this@ScaledSnapHelper
                    val recyclerView = host.recyclerView ?: return

                    val layoutManager = recyclerView.layoutManager!!
                    // Asks the outer helper for the remaining offset from targetView to its snap
                    // position; the time comes from the larger of the two axis distances, and a
                    // zero time leaves the action unchanged.
                    val snapDistances = host.calculateDistanceToFinalSnap(layoutManager, targetView)!!
                    val dx = snapDistances[0]
                    val dy = snapDistances[1]
                    val time = calculateTimeForDeceleration(max(abs(dx), abs(dy)))
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator)
                    }
                }

                override fun calculateTimeForScrolling(dx: Int): Int {
                    // Scales every duration LinearSmoothScroller computes, including the
                    // deceleration time used above, which the library derives from this method.
                    return (super.calculateTimeForScrolling(dx) * durationScale).toInt()
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // This value is milliseconds per pixel, so a larger speedScale slows
                    // scrolling; it feeds the scrolling time before durationScale is applied on
                    // top.
                    return super.calculateSpeedPerPixel(displayMetrics) * speedScale
                }
            }
        }
        return result
    }
}
