package app.res

/**
 * Holds the hooks that ApiHookInitTask installs.
 */
object AppHookRegistry {
    var hooks: AppHooks? = null
}
