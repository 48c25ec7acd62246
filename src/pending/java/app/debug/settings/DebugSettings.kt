package app.debug.settings

/**
 * Debug switches set from the test settings page and at start-up.
 */
object DebugSettings {
    private var forceSystemProxy = false

    /** Whether video requests must go through the system proxy. */
    @JvmStatic
    fun setForceSystemProxy(force: Boolean) {
        forceSystemProxy = force
    }
}
