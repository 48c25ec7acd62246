package app.feed.exposure

import a.g.a.p.a_2
import a.g.a.p.n.r
import a.g.a.t.g
import a.g.a.t.l.h
import android.graphics.drawable.Drawable

internal class ItemLoadListener<ITEM : Trackable>(private val tracker: ExposureTracker<ITEM>) : g<Drawable> {
    private var item: ITEM? = null

    /**
     * Requires bindItem to have run first, since item!! throws when no item is bound.
     */
    override fun a(resource: Drawable?, model: Any, target: h<Drawable>?, dataSource: a_2, isFirstResource: Boolean): Boolean {
        tracker.onResourceReady(item!!)
        return false
    }

    override fun a(exception: r?, model: Any, target: h<Drawable>?, isFirstResource: Boolean): Boolean {
        return false
    }

    /**
     * Binding restarts timing for this item unless its id has already been logged.
     */
    fun bindItem(item: ITEM) {
        this.item = item
        tracker.onResourceStart(this.item!!)
    }
}
