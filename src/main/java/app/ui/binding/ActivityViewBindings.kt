package app.ui.binding

import android.app.Activity
import android.view.View

/**
 * Property delegate for an activity's view: looked up by id on first read, after setContentView,
 * and kept from then on.
 */
fun <V : View> Activity.bindView(id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }
