/*
 * An open RuntimeException subclass with no message and no added members.
 */
package b0

open class g : RuntimeException() {

}
