package b0

import app.text2.TextHelper
import java.io.Serializable

/**
 * Represents a triad of values.
 * Two triples are equal if all three their components are equal.
 */
class l<out A, out B, out C>(val a: A, val b: B, val c: C) : Serializable {

    /**
     * Accessors exist for the first two components only; c is read through its property.
     */
    fun a(): A = a

    fun b(): B = b

    override fun toString() = TextHelper.newBuilderFromChar('(').append(a).append(", ").append(b).append(", ").append(c).append(')').toString()

    override operator fun equals(other: Any?): Boolean {
        return this === other || other is l<*, *, *> && this.a == other.a && this.b == other.b && this.c == other.c
    }

    override fun hashCode(): Int {
        // Components are folded with 31, and nulls count as 0. For example, 1, 2, 3 gives (1 * 31
        // + 2) * 31 + 3 = 1026.
        return ((((a?.hashCode() ?: 0) * 31) + (b?.hashCode() ?: 0)) * 31) + (c?.hashCode() ?: 0)
    }

}
