/*
 * A singleton whose only member makes toString return "kotlin.Unit".
 */
package b0

object p {
    override fun toString(): String = "kotlin.Unit"
}
