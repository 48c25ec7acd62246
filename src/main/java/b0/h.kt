/*
 * An immutable serializable pair with value equality and printed form "(a, b)". The hash is a's
 * hash times 31 plus b's, nulls counting 0: for hashes 1 and 2 it gives 33.
 */
package b0

import app.text2.TextHelper
import java.io.Serializable

/**
 * Represents a generic pair of two values.
 */
class h<out A, out B>(val a: A, val b: B) : Serializable {
    override fun toString() = TextHelper.newBuilderFromChar('(').append(a).append(", ").append(b).append(')').toString()

    override operator fun equals(other: Any?): Boolean {
        return this === other || other is h<*, *> && this.a == other.a && this.b == other.b
    }

    override fun hashCode(): Int {
        return (a?.hashCode() ?: 0) * 31 + (b?.hashCode() ?: 0)
    }
}
