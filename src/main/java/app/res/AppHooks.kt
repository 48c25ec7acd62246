package app.res

/**
 * Hooks the app installs at start; every hook has a default.
 */
interface AppHooks
