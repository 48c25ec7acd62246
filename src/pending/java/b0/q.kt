/*
 * A lazy holder with no locking or volatile fields: the first read runs the initializer, stores
 * its result in b and drops it. Concurrent readers may run it more than once, and a throw leaves
 * the next read to retry.
 */
package b0

import java.io.Serializable

/**
 * Lazy value without any synchronization.
 */
class q<T>(a: () -> T) : d<T>, Serializable {
    var a: (() -> T)? = a
    var b: Any? = n

    private fun writeReplace(): Any = b0.b(value)

    fun a(): Boolean = b !== n

    override val value: T
        get() {
            if (b === n) {
                b = this.a!!()
                a = null
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."
}
