/*
 * Read-only property delegate that runs the initializer on the first read and returns the stored
 * value on every later read.
 */
package app.binding.view

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that holds a lazily initialized value.
 */
internal class LazyValue<in T, V>(
    val initializer: (T, KProperty<*>) -> V
) : ReadOnlyProperty<T, V> {
    object Uninitialized

    /**
     * Holds the sentinel until the first read, so a null result is stored and reused too.
     */
    var value: Any? = Uninitialized

    override fun getValue(ref: T, prop: KProperty<*>): V =
        if (value == Uninitialized) initializer(ref, prop).also { value = it }
        else {
            @Suppress("UNCHECKED_CAST")
            value as V
        }
}
