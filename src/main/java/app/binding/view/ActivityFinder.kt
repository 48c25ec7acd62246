/*
 * Looks up a view by id after casting the reference to an Activity.
 */
package app.binding.view

import android.app.Activity
import android.view.View

/** View finder for Activity */
internal object ActivityFinder : (Any, Int) -> View? {
    override fun invoke(ref: Any, id: Int): View? =
        (ref as Activity).findViewById(id)
}
