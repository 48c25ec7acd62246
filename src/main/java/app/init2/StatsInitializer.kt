package app.init2

import app.lifecycle.init.AppInitializer

/**
 * Nothing in the app says what this module sets up, so it keeps every default.
 */
class StatsInitializer : AppInitializer()
