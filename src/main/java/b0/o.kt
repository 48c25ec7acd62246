/*
 * A final RuntimeException subclass that requires a message and adds nothing.
 */
package b0

class o(message: String) : RuntimeException(message) {

}
