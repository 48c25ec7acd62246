/*
 * A lazy holder using double-checked locking: a lock-free read of volatile b, then a recheck
 * inside synchronized(c), where c is the given lock or the instance itself. The initializer runs
 * until it first succeeds and is then released. Serialization writes a b0.b holding the forced
 * value.
 */
package b0

import java.io.Serializable

/**
 * Lazy value initialized under a lock; the object itself is the lock unless one is given.
 */
class k<T>(a: () -> T, lock: Any? = null) : d<T>, Serializable {
    var a: (() -> T)? = a
    @Volatile
    var b: Any? = n
    val c: Any = lock ?: this

    private fun writeReplace(): Any = b0.b(value)

    fun a(): Boolean = b !== n

    override val value: T
        get() {
            val _v1 = b
            if (_v1 !== n) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(c) {
                val _v2 = b
                if (_v2 !== n) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, b stays n and a is kept, so the next read
                    // retries.
                    val typedValue = a!!()
                    b = typedValue
                    a = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (a()) value.toString() else "Lazy value not initialized yet."
}
