package app.diary.decor

import android.view.View
import app.binding.view.AdapterBaseFinder
import app.binding.view.LazyValue
import app.binding.view.ViewLookup
import app.ui.binding.AdapterBase
import kotlin.properties.ReadOnlyProperty

/** The presenter's view with this id, looked up once; throws if there is none. */
@Suppress("UNCHECKED_CAST")
fun <V : View?> AdapterBase<*, *>.view(id: Int): ReadOnlyProperty<Any, V> =
    LazyValue { ref: Any, prop -> ViewLookup(AdapterBaseFinder, id)(ref, prop) as V }

/** The presenter's view with this id, looked up on first use; null if there is none. */
fun <V : View> AdapterBase<*, *>.lazyView(id: Int): Lazy<V> = AppUtils.lazyView(this, id)

fun <V : View> AdapterBase<*, *>.viewById(id: Int): Lazy<V> = lazyView(id)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = AppUtils.lazy(initializer)
