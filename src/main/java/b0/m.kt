/*
 * An open ClassCastException subclass that requires a message and adds nothing.
 */
package b0

open class m(message: String) : ClassCastException(message) {

}
