/*
 * Check and cleanup hooks that NullableResultFactory calls on each parsed object.
 */
package app.json

interface Sanitizable {
    fun isValid(): Boolean
    fun release()
}
