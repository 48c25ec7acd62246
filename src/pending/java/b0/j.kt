/*
 * A lazy holder in which concurrent first reads may each run the initializer, while a
 * compare-and-set on b keeps only the first result, which every reader then returns. b holds n
 * until a value is published, and a() reports whether that has happened. The initializer is
 * dropped after publishing. Serialization writes a b0.b holding the forced value.
 */
package b0

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Lazy value whose initializer may run more than once on concurrent access;
 * only the first published result is kept.
 */
class j<T>(a: () -> T) : d<T>, Serializable {
    @Volatile
    var a: (() -> T)? = a
    @Volatile
    var b: Any? = n

    companion object {
        /**
         * Atomic compare-and-set on b without a lock; this needs b to stay a volatile var with
         * exactly that name.
         */
        val c = AtomicReferenceFieldUpdater.newUpdater(
                j::class.java,
                Any::class.java,
                "b"
        );
    }

    private fun writeReplace(): Any = b0.b(value)

    fun a(): Boolean = b !== n

    override val value: T
        get() {
            val _v1 = b
            if (_v1 !== n) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            val _i = a
            if (_i != null) {
                val newValue = _i()
                // A thread that loses discards its own result and falls through to return the
                // value another thread published.
                if (c.compareAndSet(this, n, newValue)) {
                    a = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."
}
