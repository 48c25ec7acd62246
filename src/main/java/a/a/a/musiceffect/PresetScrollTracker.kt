/*
 * Keeps running scroll totals for a RecyclerView and pushes the horizontal total to the owner's
 * activity after each scroll.
 */
package a.a.a.musiceffect

import androidx.recyclerview.widget.RecyclerView
import app.activity.listener.MvEditListener

class PresetScrollTracker(val owner: MusicEffectOwner) : RecyclerView.OnScrollListener() {
    var offsetX = 0
    var offsetY = 0

    /**
     * The totals start at zero and the dx values add up, so a dx of 30 and then -10 gives offsetX
     * 20. The owner must also be an MvEditListener, or the cast throws.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        offsetX += dx
        offsetY += dy
        (owner as MvEditListener).activity.musicEffectScrollX = offsetX
    }
}
