/*
 * An open NullPointerException subclass, built with or without a message.
 */
package b0

open class c : NullPointerException {

    constructor() {}

    constructor(message: String) : super(message) {}
}
