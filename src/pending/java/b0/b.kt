package b0

import java.io.Serializable

/**
 * Holds a value that is already computed.
 */
class b<out T>(val a: T) : d<T>, Serializable {

    /**
     * The lazy holders in this package serialize as this class through writeReplace.
     */
    override val value: T
        get() = a

    override fun toString() = a.toString()
}
