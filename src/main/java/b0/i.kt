/*
 * A serializable generic holder with an empty companion a. Its nested class b wraps a Throwable,
 * compares and hashes by it, and prints "Failure(...)".
 */
package b0

import app.text2.TextHelper
import java.io.Serializable

class i<out T> : Serializable {

    companion object a

    /**
     * Represents a failure with the exception that caused it.
     */
    class b(
        val a: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is b && a == other.a
        override fun hashCode(): Int = a.hashCode()
        override fun toString(): String = TextHelper.newBuilder("Failure(").append(a).append(')').toString()
    }
}
