package app.binding.view

import android.view.View
import app.ui.binding.AdapterBase

/** View finder for AdapterBase: looks inside the presenter's own view */
internal object AdapterBaseFinder : (Any, Int) -> View? {
    override fun invoke(ref: Any, id: Int): View? =
        (ref as AdapterBase<*, *>).findViewById(id)
}
