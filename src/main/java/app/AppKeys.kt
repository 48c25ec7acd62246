package app

/**
 * The device key the security SDK hands out (its eGid); empty until SecurityInitCallback sets it.
 */
class AppKeys {
    var key: String = ""

    companion object {
        @JvmField
        val instance = AppKeys()
    }
}
